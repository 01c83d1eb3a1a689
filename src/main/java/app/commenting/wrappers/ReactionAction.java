/*
 * Captures a CommentingItemsController, a flag and a Reaction so that an argument-free RxJava
 * Action can report a reaction outcome later. run calls handleReactionCompleted for kind 0 and
 * handleReactionReverted for any other kind, passing the same three captured values.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.data.Reaction;

import io.reactivex.functions.Action;

public final class ReactionAction implements Action {
	public final CommentingItemsController controller;
	/**
	 * Passed through unchanged, and its meaning lies with the two handler methods.
	 */
	public final boolean flag;
	public final Reaction reaction;
	public final int kind;

	public ReactionAction(CommentingItemsController controller, boolean flag, Reaction reaction, int kind) {
		this.kind = kind;
		this.controller = controller;
		this.flag = flag;
		this.reaction = reaction;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0 :
				CommentingItemsController.handleReactionCompleted(this.controller, this.flag, this.reaction);
				return;
			default :
				CommentingItemsController.handleReactionReverted(this.controller, this.flag, this.reaction);
				return;
		}
	}
}
