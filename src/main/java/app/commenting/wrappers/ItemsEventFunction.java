/*
 * Turns UI click events, result pairs and errors into calls on a CommentingItemsController. invoke
 * casts its single argument to the type the chosen handler takes and passes it along with the
 * stored controller. The kind, fixed at construction, picks one of 22 handlers. Kinds 0, 4, 5 and
 * 11 take a kotlin Pair, 18 to 20 and the default take a Throwable, and the rest take a specific
 * click-event class.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.ui.answer.AnswerDeleteClickEvent;
import ch.blick.news.news.commenting.ui.answer.AnswerReactionClickEvent;
import ch.blick.news.news.commenting.ui.answer.AnswerReportClickEvent;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateFaqClickEvent;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateInputTextClickEvent;
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersButtonClickedEvent;
import ch.blick.news.news.commenting.ui.blocker.ui.SubscriptionBlockerCloseButtonClickEvent;
import ch.blick.news.news.commenting.ui.blocker.ui.SubscriptionBlockerLoginButtonClickEvent;
import ch.blick.news.news.commenting.ui.comment.CommentDeleteClickEvent;
import ch.blick.news.news.commenting.ui.comment.CommentReactionClickEvent;
import ch.blick.news.news.commenting.ui.comment.CommentReportClickEvent;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateFaqClickEvent;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateInputTextClickEvent;
import ch.blick.news.news.commenting.ui.comment.create.SubmitCommentClickEvent;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ItemsEventFunction implements Function1 {
	public final CommentingItemsController controller;
	/**
	 * Any value above 20 or below 0 selects handleDeleteError through the default branch.
	 */
	public final int kind;

	public ItemsEventFunction(CommentingItemsController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object p1) {
		// Whatever the handler returns is returned unchanged as this function's result.
		switch (this.kind) {
			case 0 :
				// The cast checks only that the argument is a Pair, not the types of its two
				// components, so a pair with the wrong contents fails inside the handler instead.
				return CommentingItemsController.handleReactionResult(this.controller, (Pair)p1);
			case 1 :
				// An argument of another class throws ClassCastException before the controller is
				// reached, while null passes every cast unchanged.
				return CommentingItemsController.handleAnswerReportClick(this.controller, (AnswerReportClickEvent)p1);
			case 2 :
				return CommentingItemsController.handleCommentDeleteClick(this.controller, (CommentDeleteClickEvent)p1);
			case 3 :
				return CommentingItemsController.handleCommentReactionClick(this.controller, (CommentReactionClickEvent)p1);
			case 4 :
				return CommentingItemsController.handleDeleteResult(this.controller, (Pair)p1);
			case 5 :
				return CommentingItemsController.handleReportResult(this.controller, (Pair)p1);
			case 6 :
				return CommentingItemsController.handleCommentReportClick(this.controller, (CommentReportClickEvent)p1);
			case 7 :
				return CommentingItemsController.handleAnswerDeleteClick(this.controller, (AnswerDeleteClickEvent)p1);
			case 8 :
				return CommentingItemsController.handleCommentCreateFaqClick(this.controller, (CommentCreateFaqClickEvent)p1);
			case 9 :
				return CommentingItemsController.handleCommentCreateInputTextClick(this.controller, (CommentCreateInputTextClickEvent)p1);
			case 10 :
				return CommentingItemsController.handleLoadMoreAnswersClick(this.controller, (LoadMoreAnswersButtonClickedEvent)p1);
			case 11 :
				return CommentingItemsController.handleCreateResult(this.controller, (Pair)p1);
			case 12 :
				return CommentingItemsController.handleSubmitCommentClick(this.controller, (SubmitCommentClickEvent)p1);
			case 13 :
				return CommentingItemsController.handleSubscriptionBlockerLoginClick(this.controller, (SubscriptionBlockerLoginButtonClickEvent)p1);
			case 14 :
				return CommentingItemsController.handleAnswerCreateFaqClick(this.controller, (AnswerCreateFaqClickEvent)p1);
			case 15 :
				return CommentingItemsController.handleSubscriptionBlockerCloseClick(this.controller, (SubscriptionBlockerCloseButtonClickEvent)p1);
			case 16 :
				return CommentingItemsController.handleAnswerReactionClick(this.controller, (AnswerReactionClickEvent)p1);
			case 17 :
				return CommentingItemsController.handleAnswerCreateInputTextClick(this.controller, (AnswerCreateInputTextClickEvent)p1);
			case 18 :
				// Kinds 18 to 20 and the default each take a Throwable, and each sends it to a
				// separate handler: load, submit, reaction and delete.
				return CommentingItemsController.handleLoadError(this.controller, (Throwable)p1);
			case 19 :
				return CommentingItemsController.handleSubmitError(this.controller, (Throwable)p1);
			case 20 :
				return CommentingItemsController.handleReactionError(this.controller, (Throwable)p1);
			default :
				// Because this is the default, kind 21 and every unlisted value end here.
				return CommentingItemsController.handleDeleteError(this.controller, (Throwable)p1);
		}
	}
}
