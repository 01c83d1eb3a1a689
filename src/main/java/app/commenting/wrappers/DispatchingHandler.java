/*
 * Routes RxJava callbacks to static methods of CommentingItemsController and
 * TeaserStandardVerticalController, passing along a stored Kotlin function and the callback's
 * arguments. One object implements four RxJava functional interfaces, and the integer kind decides
 * which static method runs. Before each call the stored function is cast to the type that method
 * expects, so the function given to the constructor must match the kind.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController;

import app.wiring.TaggedFunction1;
import app.callbacks2.CallbackDispatcher;
import teaser.ControllerFunction;
import app.commenting.events.CommentingEventConsumer;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

// The kind selects both the target method and which of the implemented interfaces is used.
public final class DispatchingHandler implements Consumer, BiFunction, Predicate, io.reactivex.functions.Function {
	/**
	 * Held as the general kotlin.Function type and cast in each branch to ControllerFunction,
	 * ItemsListFunction, ItemsEventFunction, TaggedFunction1, CallbackDispatcher,
	 * CommentingEventConsumer or the growthbook evaluator type. A mismatch throws
	 * ClassCastException when the callback fires, not at construction.
	 */
	public final kotlin.Function function;
	/**
	 * Kinds 23 to 27 are named in apply(Object), 3 in apply(Object, Object), 22 in test, and 0 to
	 * 19 except 3 in accept. A value a method does not list falls through to that method's default
	 * branch.
	 */
	public final int kind;

	public DispatchingHandler(kotlin.Function function, int kind) {
		this.kind = kind;
		this.function = function;
	}

	@Override
	public final Object apply(Object p1) {
		switch (this.kind) {
			case 23 :
				return TeaserStandardVerticalController.mapStringEvent((ControllerFunction)this.function, p1);
			case 24 :
				return TeaserStandardVerticalController.mapImpressionEvent((ControllerFunction)this.function, p1);
			case 25 :
				return TeaserStandardVerticalController.mapAttachStateChangedEvent((ControllerFunction)this.function, p1);
			case 26 :
				return TeaserStandardVerticalController.mapWidgetsInserted((ControllerFunction)this.function, p1);
			case 27 :
				return TeaserStandardVerticalController.mapSportId((ControllerFunction)this.function, p1);
			// Reached for any kind other than 23 to 27, for example 22 or 28, so the function must
			// still be a ControllerFunction.
			default :
				return TeaserStandardVerticalController.mapTeaserModel((ControllerFunction)this.function, p1);
		}
	}

	@Override
	public final Object apply(Object p1, Object p2) {
		switch (this.kind) {
			// Kind 3 needs an ItemsListFunction, which takes two arguments, matching this
			// two-argument callback.
			case 3 :
				return CommentingItemsController.applyItemsListFunction((ItemsListFunction)this.function, p1, p2);
			default :
				// Any kind other than 3 lands here and casts the function to the growthbook
				// evaluator type.
				return CommentingItemsController.applyCombiner((com.sdk.growthbook.evaluators.a_2)this.function, p1, p2);
		}
	}

	@Override
	public final void accept(Object p1) {
		switch (this.kind) {
			case 0 :
				CommentingItemsController.acceptReactionResult((ItemsEventFunction)this.function, p1);
				return;
			case 1 :
				CommentingItemsController.acceptAnswerReportClick((ItemsEventFunction)this.function, p1);
				return;
			case 2 :
				CommentingItemsController.acceptCommentDeleteClick((ItemsEventFunction)this.function, p1);
				return;
			case 4 :
				CommentingItemsController.acceptDeleteResult((ItemsEventFunction)this.function, p1);
				return;
			case 5 :
				CommentingItemsController.acceptReportResult((ItemsEventFunction)this.function, p1);
				return;
			case 6 :
				CommentingItemsController.acceptCommentReportClick((ItemsEventFunction)this.function, p1);
				return;
			case 7 :
				CommentingItemsController.acceptAnswerDeleteClick((ItemsEventFunction)this.function, p1);
				return;
			case 8 :
				CommentingItemsController.acceptCommentCreateFaqClick((ItemsEventFunction)this.function, p1);
				return;
			case 9 :
				CommentingItemsController.acceptCommentCreateInputTextClick((ItemsEventFunction)this.function, p1);
				return;
			case 10 :
				CommentingItemsController.acceptLoadMoreAnswersClick((ItemsEventFunction)this.function, p1);
				return;
			case 11 :
				// Kinds 11, 18 and 19 all expect a TaggedFunction1 but call three different
				// controller methods.
				CommentingItemsController.acceptTaggedEvent((TaggedFunction1)this.function, p1);
				return;
			case 12 :
				CommentingItemsController.acceptSubmitCommentClick((ItemsEventFunction)this.function, p1);
				return;
			case 13 :
				// Kinds 13 and 15 expect a CallbackDispatcher rather than an ItemsEventFunction.
				CommentingItemsController.dispatchCallback((CallbackDispatcher)this.function, p1);
				return;
			case 14 :
				CommentingItemsController.acceptAnswerCreateFaqClick((ItemsEventFunction)this.function, p1);
				return;
			case 15 :
				CommentingItemsController.dispatchCallbackResult((CallbackDispatcher)this.function, p1);
				return;
			case 16 :
				CommentingItemsController.acceptAnswerReactionClick((ItemsEventFunction)this.function, p1);
				return;
			case 17 :
				CommentingItemsController.acceptAnswerCreateInputTextClick((ItemsEventFunction)this.function, p1);
				return;
			case 18 :
				CommentingItemsController.acceptTaggedUpdate((TaggedFunction1)this.function, p1);
				return;
			case 19 :
				CommentingItemsController.acceptTaggedResult((TaggedFunction1)this.function, p1);
				return;
			default :
				// Catches every kind not listed above, including 3, 20 and higher, and negative
				// values, and expects a CommentingEventConsumer.
				CommentingItemsController.acceptCommentingEvent((CommentingEventConsumer)this.function, p1);
				return;
		}
	}

	@Override
	public final boolean test(Object p1) {
		// The controller's boolean is returned unchanged as the Predicate result. Any kind other
		// than 22 uses the sport predicate below.
		switch (this.kind) {
			case 22 :
				return TeaserStandardVerticalController.testModelPredicate((ControllerFunction)this.function, p1);
			default :
				return TeaserStandardVerticalController.testSportPredicate((ControllerFunction)this.function, p1);
		}
	}
}
