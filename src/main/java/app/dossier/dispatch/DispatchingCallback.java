/*
 * Bundles several Rx functional interfaces and a completion callback into one class whose int
 * field picks the static handler each call goes to. An instance is built with a target and a case
 * number. The Rx operator it is passed to then calls accept, apply, test or the two-argument
 * apply. Each of these switches on caseIndex, casts target to the type that case expects and
 * forwards target and the argument or arguments. The target's real type must match the chosen
 * case, or the cast throws ClassCastException. The second constructor fixes caseIndex at 21 and
 * stores a display-completion listener that onCompleted relays to.
 */
package app.dossier.dispatch;

import app.dispatch3.DispatchFunction;
import app.di2.ModuleFactoryInvoker;
import app.di2.ModuleMapperFunction;
import app.ui.callbacks3.ActionDispatcher;
import app.ui.callbacks3.PollsRiddleDispatcher;
import app.ui.dispatch.ViewActionFunction;

import ch.blick.news.news.blu.controller.pollsRiddle.PollsRiddleController;
import ch.blick.news.news.dossier.ui.DossierViewModel;
import ch.blick.news.subscription.ui.SubscriptionStateObserver;

import org.prebid.mobile.rendering.mraid.methods.CompletedCallBack;
import org.prebid.mobile.rendering.mraid.methods.MraidController;

// Shared Rx callback; caseIndex selects which handler receives the call.
public final class DispatchingCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, io.reactivex.functions.Function, io.reactivex.functions.BiFunction, CompletedCallBack {

	/**
	 * Held as Object because its type differs per case. Depending on caseIndex it is a
	 * DossierViewModelFunction, ModuleMapperFunction, ViewActionFunction, PollsRiddleDispatcher,
	 * ActionDispatcher, ModuleFactoryInvoker, DispatchFunction or DisplayCompletionListener.
	 */
	public final Object target;
	/**
	 * Fixed at construction. The same number routes to different handlers in accept, apply and the
	 * two-argument apply, so a value only has meaning together with the method the operator calls.
	 */
	public final int caseIndex;

	/**
	 * Stores the function as target unchanged, and offset becomes caseIndex. Nothing checks that
	 * offset names a case the calling method handles.
	 */
	public DispatchingCallback(kotlin.Function function, int offset) {
		this.caseIndex = offset;
		this.target = function;
	}
	@Override
	public void accept(Object obj) {
		// Every number not listed, such as 5, 16 or 19, falls to the default and is treated as
		// riddle state, so target must then be a PollsRiddleDispatcher.
		switch (caseIndex) {
			case 0:
				DossierViewModel.consumeRetryClick((DossierViewModelFunction) target, obj);
				break;
			case 1:
				DossierViewModel.consumeToolbarUserClick((DossierViewModelFunction) target, obj);
				break;
			case 2:
				DossierViewModel.consumeReloadClick((DossierViewModelFunction) target, obj);
				break;
			case 3:
				DossierViewModel.consumeReloadTracking((DossierViewModelFunction) target, obj);
				// This return ends the call just as break does in the other cases, since nothing
				// follows the switch.
				return;
			case 4:
				DossierViewModel.consumeNavigationClick((DossierViewModelFunction) target, obj);
				break;
			case 6:
				DossierViewModel.consumeWidgets((DossierViewModelFunction) target, obj);
				break;
			case 7:
				DossierViewModel.consumeBlocks((DossierViewModelFunction) target, obj);
				break;
			case 8:
				DossierViewModel.consumePageSubscription((DossierViewModelFunction) target, obj);
				break;
			case 9:
				DossierViewModel.consumePageError((DossierViewModelFunction) target, obj);
				break;
			case 10:
				// Cases 10, 13 and 14 expect a ModuleMapperFunction target rather than a
				// DossierViewModelFunction.
				DossierViewModel.consumeMappedPage((ModuleMapperFunction) target, obj);
				break;
			case 11:
				DossierViewModel.consumePage((DossierViewModelFunction) target, obj);
				break;
			case 12:
				DossierViewModel.consumeReloadedPage((DossierViewModelFunction) target, obj);
				break;
			case 13:
				DossierViewModel.consumeMappedItems((ModuleMapperFunction) target, obj);
				break;
			case 14:
				DossierViewModel.consumeMappedRefresh((ModuleMapperFunction) target, obj);
				break;
			case 15:
				DossierViewModel.consumeReloadError((DossierViewModelFunction) target, obj);
				break;
			case 17:
				DossierViewModel.consumeReloadSubscription((DossierViewModelFunction) target, obj);
				break;
			case 18:
				DossierViewModel.consumeItems((DossierViewModelFunction) target, obj);
				break;
			case 20:
				SubscriptionStateObserver.consumeSubscriptionState((ViewActionFunction) target, obj);
				break;
			case 25:
				PollsRiddleController.consumePollState((PollsRiddleDispatcher) target, obj);
				break;
			case 27:
				PollsRiddleController.consumeAnswer((ActionDispatcher) target, obj);
				break;
			default:
				PollsRiddleController.consumeRiddleState((PollsRiddleDispatcher) target, obj);
				break;
		}
	}
	@Override
	public Object apply(Object obj) {
		// Case 16 maps for the dossier, and 22 to 24 map poll, riddle and vote results. Any other
		// number, e.g. 25, takes the default and needs an ActionDispatcher target, although accept
		// treats 25 as poll state with a PollsRiddleDispatcher.
		switch (caseIndex) {
			case 16:
				return DossierViewModel.mapWithFunction((ModuleMapperFunction) target, obj);
			case 22:
				return PollsRiddleController.mapPoll((ModuleMapperFunction) target, obj);
			case 23:
				return PollsRiddleController.mapRiddle((ModuleMapperFunction) target, obj);
			case 24:
				return PollsRiddleController.mapVote((ModuleMapperFunction) target, obj);
			default:
				return PollsRiddleController.mapAnswer((ActionDispatcher) target, obj);
		}
	}
	// Only the completion listener is kept; the controller itself is not stored.
	public DispatchingCallback(MraidController mraidController, MraidController.DisplayCompletionListener displayCompletionListener) {
		// onCompleted does not read this value; it casts target directly.
		caseIndex = 21;
		target = displayCompletionListener;
	}
	@Override
	public boolean test(Object obj) {
		// Ignores caseIndex, so any instance used as a Predicate must hold a
		// DossierViewModelFunction target.
		return DossierViewModel.acceptsEvent((DossierViewModelFunction) target, obj);
	}
	@Override
	public Object apply(Object obj, Object obj1) {
		// Only 19 routes to the subscription-state combiner with a ModuleFactoryInvoker target.
		// Any other value combines poll results with a DispatchFunction target.
		switch (caseIndex) {
			case 19:
				return SubscriptionStateObserver.combineSubscriptionState((ModuleFactoryInvoker) target, obj, obj1);
			default:
				return PollsRiddleController.combinePollResults((DispatchFunction) target, obj, obj1);
		}
	}
	/**
	 * Works only on instances built with the MRAID constructor. For the others, the cast of target
	 * throws ClassCastException.
	 */
	public final void onCompleted() {
		((MraidController.DisplayCompletionListener) target).onCompleted();
	}
}
