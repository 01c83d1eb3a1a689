/*
 * Captures a flag, an item view model and a Reaction so that an argument-free RxJava Action can
 * later apply the reaction to that view model through a static CommentingItemsController method.
 * No controller instance is held, and the kind chooses between the answer and comment update
 * methods.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.data.Reaction;
import ch.blick.news.news.commenting.ui.CommentingItemViewModel;
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel;
import ch.blick.news.news.commenting.ui.comment.CommentViewModel;

import io.reactivex.functions.Action;

public final class ReactionViewModelAction implements Action {
	public final boolean flag;
	/**
	 * Declared as the shared CommentingItemViewModel but cast in run. Kind 0 needs an
	 * AnswerViewModel and any other kind a CommentViewModel, or ClassCastException is thrown when
	 * the action runs rather than when it is built.
	 */
	public final CommentingItemViewModel viewModel;
	public final Reaction reaction;
	public final int kind;

	public ReactionViewModelAction(boolean flag, CommentingItemViewModel viewModel, Reaction reaction, int kind) {
		this.kind = kind;
		this.flag = flag;
		this.viewModel = viewModel;
		this.reaction = reaction;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0 :
				CommentingItemsController.updateAnswerReaction(this.flag, (AnswerViewModel)this.viewModel, this.reaction);
				return;
			default :
				CommentingItemsController.updateCommentReaction(this.flag, (CommentViewModel)this.viewModel, this.reaction);
				return;
		}
	}
}
