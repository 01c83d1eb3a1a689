/*
 * Wraps a CommentCreateViewModel as an RxJava Action. Running it passes the view model to one of
 * two static CommentingItemsController methods, chosen by the kind fixed at construction.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel;

import io.reactivex.functions.Action;

public final class CreateViewModelAction implements Action {
	public final CommentCreateViewModel viewModel;
	public final int kind;

	public CreateViewModelAction(CommentCreateViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0 :
				CommentingItemsController.resetCommentCreate(this.viewModel);
				return;
			// Every kind except 0 takes this branch.
			default :
				CommentingItemsController.finishCommentCreate(this.viewModel);
				return;
		}
	}
}
