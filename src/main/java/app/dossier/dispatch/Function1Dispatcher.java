/*
 * Wraps one Kotlin single-argument function so it can be handed to Rx as a Consumer or a Function,
 * with caseIndex choosing which static helper receives the function and the emitted value. As a
 * Consumer it serves several kinds of events. These are dossier clicks, results of page, reload,
 * items and refresh loads with their subscriptions and errors, and user, subscription-state, share
 * and poll or riddle events. As a Function it maps page or items results. No work is done on the
 * value here; the function and the value are only passed on together.
 */
package app.dossier.dispatch;

import ch.blick.news.base.share.ui.ShareBottomSheetDialogFragment;
import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.news.dossier.ui.DossierViewModel;
import ch.blick.news.subscription.ui.FentenoUserObserver;
import ch.blick.news.subscription.ui.SubscriptionStateObserver;

// Adapts a Kotlin function to Rx callbacks; caseIndex selects the handler.
public final class Function1Dispatcher implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {

	/**
	 * Passed unchanged to every helper, alongside the emitted value.
	 */
	public final kotlin.jvm.functions.Function1 function;
	public final int caseIndex;

	public Function1Dispatcher(kotlin.jvm.functions.Function1 function, int caseIndex) {
		this.function = function;
		this.caseIndex = caseIndex;
	}
	@Override
	public void accept(Object obj) {
		// Numbers 13 and 14 have no Consumer case here; they are the numbers apply uses. Like any
		// value above 28, they fall to the default vote-result handler if accept is called.
		switch (caseIndex) {
			case 0:
				DossierViewModel.invokeOnRetryClick(function, obj);
				return;
			case 1:
				DossierViewModel.invokeOnToolbarUserClick(function, obj);
				return;
			case 2:
				DossierViewModel.invokeOnReloadClick(function, obj);
				return;
			case 3:
				DossierViewModel.invokeOnReloadTracking(function, obj);
				return;
			case 4:
				DossierViewModel.invokeOnNavigationClick(function, obj);
				return;
			case 5:
				DossierViewModel.invokeOnWidgets(function, obj);
				return;
			case 6:
				DossierViewModel.invokeOnBlocks(function, obj);
				return;
			case 7:
				DossierViewModel.invokeOnPageSubscribe(function, obj);
				return;
			case 8:
				DossierViewModel.invokeOnPageError(function, obj);
				return;
			case 9:
				DossierViewModel.invokeOnPage(function, obj);
				return;
			case 10:
				DossierViewModel.invokeOnReloadedPage(function, obj);
				return;
			case 11:
				DossierViewModel.invokeOnReloadError(function, obj);
				return;
			case 12:
				DossierViewModel.invokeOnReloadSubscribe(function, obj);
				return;
			case 15:
				DossierViewModel.invokeOnItems(function, obj);
				return;
			case 16:
				DossierViewModel.invokeOnItemsError(function, obj);
				return;
			case 17:
				DossierViewModel.invokeOnPullToRefresh(function, obj);
				return;
			case 18:
				DossierViewModel.invokeOnRefreshSubscribe(function, obj);
				return;
			case 19:
				DossierViewModel.invokeOnRefreshError(function, obj);
				return;
			case 20:
				FentenoUserObserver.invokeOnUserUpdate(function, obj);
				return;
			case 21:
				FentenoUserObserver.invokeOnUserError(function, obj);
				return;
			case 22:
				SubscriptionStateObserver.invokeOnSubscriptionState(function, obj);
				return;
			case 23:
				ShareBottomSheetDialogFragment.invokeOnShareTargets(function, obj);
				return;
			case 24:
				ShareBottomSheetDialogFragment.invokeOnShareError(function, obj);
				return;
			case 25:
				ShareBottomSheetDialogFragment.invokeOnShareSubscribe(function, obj);
				return;
			case 26:
				ShareBottomSheetDialogFragment.invokeOnShareComplete(function, obj);
				return;
			case 27:
				PollsRiddleController.invokeOnPollResult(function, obj);
				return;
			case 28:
				PollsRiddleController.invokeOnRiddleResult(function, obj);
				return;
			default:
				PollsRiddleController.invokeOnVoteResult(function, obj);
				return;
		}
	}
	@Override
	public Object apply(Object obj) {
		// Only 13 maps a page result. Every other value, including all the Consumer numbers, maps
		// an items result.
		switch (caseIndex) {
			case 13:
				return DossierViewModel.mapPageResult(function, obj);
			default:
				return DossierViewModel.mapItemsResult(function, obj);
		}
	}
}
