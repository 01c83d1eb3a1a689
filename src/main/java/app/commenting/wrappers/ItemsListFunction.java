/*
 * Adapts a CommentingItemsController to a two-argument Kotlin function. invoke casts the first
 * argument to an answer click event and the second to a List, then calls handleAnswerCreateCancel
 * for kind 0 or handleSubmitAnswer for any other kind.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateCancelClickEvent;
import ch.blick.news.news.commenting.ui.answer.create.SubmitAnswerClickEvent;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ItemsListFunction implements Function2 {
	public final CommentingItemsController controller;
	public final int kind;

	public ItemsListFunction(CommentingItemsController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.kind) {
			case 0 :
				return CommentingItemsController.handleAnswerCreateCancel(this.controller, (AnswerCreateCancelClickEvent)p1, (List)p2);
			default :
				// The List cast checks only the collection type, so element types are checked only
				// where the handler reads them.
				return CommentingItemsController.handleSubmitAnswer(this.controller, (SubmitAnswerClickEvent)p1, (List)p2);
		}
	}
}
