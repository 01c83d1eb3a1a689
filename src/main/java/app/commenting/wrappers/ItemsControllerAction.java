/*
 * Wraps a CommentingItemsController as an argument-free RxJava Action. run calls handleCompletion
 * when kind is 0 and handleTermination for any other kind, with the controller as the only
 * captured state.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;

import io.reactivex.functions.Action;

public final class ItemsControllerAction implements Action {
	public final CommentingItemsController controller;
	public final int kind;

	public ItemsControllerAction(CommentingItemsController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0 :
				CommentingItemsController.handleCompletion(this.controller);
				return;
			default :
				CommentingItemsController.handleTermination(this.controller);
				return;
		}
	}
}
