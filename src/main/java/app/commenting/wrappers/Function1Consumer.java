/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each accepted value is passed, together with
 * the stored function, to a static method chosen by kind. Kinds 0 to 7 go to
 * CommentingItemsController, 8 to 16 to TeaserStandardVerticalController, 17 to 19 to
 * SportLiveEventSmallHockeyView, and 20 and 21 to FirebaseTrackingEventReportRepository. Kinds 22
 * to 26 go to EmbeddedContentView, and the remaining values go to EmbeddedContentViewModel.
 */
package app.commenting.wrappers;

import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController;
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyView;
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentViewModel;

import io.reactivex.functions.Consumer;

public final class Function1Consumer implements Consumer {
	/**
	 * Passed to every target without a cast, so construction accepts any Function1. What the
	 * function must handle depends on the target method.
	 */
	public final kotlin.jvm.functions.Function1 function;
	/**
	 * Fixed at construction, so a given instance always takes the same branch and serves exactly
	 * one route.
	 */
	public final int kind;

	public Function1Consumer(kotlin.jvm.functions.Function1 function, int kind) {
		this.kind = kind;
		this.function = function;
	}

	@Override
	public final void accept(Object p1) {
		// Example: a consumer built with kind 20 passes each value to
		// FirebaseTrackingEventReportRepository.consume. The value itself is also forwarded
		// uncast, so type checks happen only inside the target.
		switch (this.kind) {
			case 0 :
				CommentingItemsController.forwardToHandler(this.function, p1);
				return;
			case 1 :
				CommentingItemsController.forwardResult(this.function, p1);
				return;
			case 2 :
				CommentingItemsController.forwardUpdate(this.function, p1);
				return;
			case 3 :
				CommentingItemsController.forwardState(this.function, p1);
				return;
			case 4 :
				CommentingItemsController.forwardValue(this.function, p1);
				return;
			case 5 :
				CommentingItemsController.forwardItems(this.function, p1);
				return;
			case 6 :
				CommentingItemsController.forwardEvent(this.function, p1);
				return;
			case 7 :
				CommentingItemsController.forwardError(this.function, p1);
				return;
			case 8 :
				TeaserStandardVerticalController.acceptModelAction(this.function, p1);
				return;
			case 9 :
				TeaserStandardVerticalController.acceptListAction(this.function, p1);
				return;
			case 10 :
				TeaserStandardVerticalController.acceptCarouselAction(this.function, p1);
				return;
			case 11 :
				TeaserStandardVerticalController.acceptLoadAction(this.function, p1);
				return;
			case 12 :
				TeaserStandardVerticalController.acceptErrorAction2(this.function, p1);
				return;
			case 13 :
				TeaserStandardVerticalController.acceptTrackingAction(this.function, p1);
				return;
			case 14 :
				TeaserStandardVerticalController.acceptErrorAction(this.function, p1);
				return;
			case 15 :
				TeaserStandardVerticalController.acceptOptionalAction(this.function, p1);
				return;
			case 16 :
				TeaserStandardVerticalController.acceptAttachAction(this.function, p1);
				return;
			case 17 :
				SportLiveEventSmallHockeyView.invokeSecondAction(this.function, p1);
				return;
			case 18 :
				SportLiveEventSmallHockeyView.invokeFirstAction(this.function, p1);
				return;
			case 19 :
				SportLiveEventSmallHockeyView.invokeThirdAction(this.function, p1);
				return;
			case 20 :
				FirebaseTrackingEventReportRepository.consume(this.function, p1);
				return;
			case 21 :
				FirebaseTrackingEventReportRepository.consumeReport(this.function, p1);
				return;
			case 22 :
				EmbeddedContentView.dispatchWebView(this.function, p1);
				return;
			case 23 :
				EmbeddedContentView.dispatchClient(this.function, p1);
				return;
			case 24 :
				EmbeddedContentView.dispatchConfig(this.function, p1);
				return;
			case 25 :
				EmbeddedContentView.dispatchEvent(this.function, p1);
				return;
			case 26 :
				EmbeddedContentView.dispatchVisibility(this.function, p1);
				return;
			case 27 :
				EmbeddedContentViewModel.forwardCmp(this.function, p1);
				return;
			case 28 :
				EmbeddedContentViewModel.forwardUiEvent(this.function, p1);
				return;
			// Any kind not matched above, 29 and higher or negative, falls here.
			default :
				EmbeddedContentViewModel.forwardLoading(this.function, p1);
				return;
		}
	}
}
