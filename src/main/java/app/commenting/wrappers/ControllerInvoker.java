/*
 * Adapts a CommentingController to a one-argument Kotlin function. invoke casts its argument and
 * passes it, with the controller, to one of two static controller methods chosen by kind.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingController;
import ch.blick.news.widgets.widgets.commenting.ui.CommentingEvent;
import ch.blick.news.widgets.widgets.commenting.ui.CommentingViewModel;

import kotlin.jvm.functions.Function1;

public final class ControllerInvoker implements Function1 {
	public final CommentingController controller;
	public final int kind;

	public ControllerInvoker(CommentingController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object p1) {
		switch (this.kind) {
			case 0 :
				return CommentingController.handleCommentingEvent(this.controller, (CommentingEvent)p1);
			// Every kind other than 0 lands here, so the argument must be a CommentingViewModel or
			// the cast throws ClassCastException.
			default :
				return CommentingController.handleModelLoadStatic(this.controller, (CommentingViewModel)p1);
		}
	}
}
