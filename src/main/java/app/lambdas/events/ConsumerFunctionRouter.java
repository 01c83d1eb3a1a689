/*
 * Adapts one Kotlin Function1 to RxJava's Consumer and Function interfaces, so the same stored
 * function can be subscribed as a side-effect callback or used as a mapper. For accept, the
 * selector fixed at construction picks one static helper, which receives the stored function and
 * the emitted item. In selector order, the helpers come from FentenoController,
 * HomeTrackingEventDispatcher, TeaserToiMiddleView, FentenoContainerController, FentenoViewModel
 * and TeaserToiView. apply never looks at the selector. Both fields are final, so an instance's
 * routing cannot change after it is built.
 */
package app.lambdas.events;

import ch.blick.news.news.blu.controller.fenteno.FentenoController;
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController;
import ch.blick.news.news.blu.provider.GalviLinTeadsIdProvider;
import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.middle.ui.TeaserToiMiddleView;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ConsumerFunctionRouter implements Consumer, Function {
    public final Function1 function;
    public final int selector;

    /**
     * Stores both values without checks; a null function is passed on to whichever helper is
     * selected.
     */
    public ConsumerFunctionRouter(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public void accept(Object input) {
        // Both fields are copied to locals once, and every case passes the same pair of function
        // and input, so only the helper differs.
        int sel = this.selector;
        Function1 f = this.function;
        switch (sel) {
            case 0: FentenoController.applyCloseHandler(f, input);
            return;
            case 1: FentenoController.applyNavigateForwarder(f, input);
            return;
            case 2: FentenoController.applyAlreadyPurchasedForwarder(f, input);
            return;
            case 3: FentenoController.applyLoginForwarder(f, input);
            return;
            case 4: FentenoController.forwardToSubscriberEntry(f, input);
            return;
            case 5: FentenoController.applyEvaluateForwarder(f, input);
            return;
            case 6: FentenoController.applyStoreForwarder(f, input);
            return;
            case 7: HomeTrackingEventDispatcher.applyPageFetched(f, input);
            return;
            case 8: HomeTrackingEventDispatcher.applyPageFetchedAction(f, input);
            return;
            case 9: HomeTrackingEventDispatcher.applyNavigationBackAction(f, input);
            return;
            case 10: HomeTrackingEventDispatcher.applyToolbarBlickPlus(f, input);
            return;
            case 11: HomeTrackingEventDispatcher.applyFunction(f, input);
            return;
            case 12: HomeTrackingEventDispatcher.dispatchTopNavigation(f, input);
            return;
            case 13: HomeTrackingEventDispatcher.acceptViewStarted(f, input);
            return;
            case 14: HomeTrackingEventDispatcher.deliverAction(f, input);
            return;
            case 15: TeaserToiMiddleView.invokeClickCallback(f, input);
            return;
            case 16: TeaserToiMiddleView.invokeErrorCallback(f, input);
            return;
            case 17: FentenoContainerController.forwardConsumerX(f, input);
            return;
            case 18: FentenoContainerController.forwardConsumerQ(f, input);
            return;
            case 19: FentenoContainerController.forwardConsumerNa(f, input);
            return;
            case 20: FentenoContainerController.forwardConsumerJ(f, input);
            return;
            case 21: FentenoContainerController.forwardConsumerN(f, input);
            return;
            case 22: FentenoContainerController.forwardConsumerB(f, input);
            return;
            case 23: FentenoContainerController.dispatchAction(f, input);
            return;
            // There is no case for 24, so selector 24, like any value above 28 or below 0, falls
            // through to the default branch.
            case 25: FentenoViewModel.invokeCallback(f, input);
            return;
            case 26: FentenoViewModel.runFunction(f, input);
            return;
            case 27: TeaserToiView.forwardCallback3(f, input);
            return;
            case 28: TeaserToiView.forwardCallback4(f, input);
            return;
            // Catches every selector not matched above, so forwardCallback5 is the fallback for
            // out-of-range values rather than an error.
            default: TeaserToiView.forwardCallback5(f, input);
            return;
        }
    }

    @Override
    public Object apply(Object input) {
        // Runs the same helper whatever the selector is: the stored function and the item go to
        // GalviLinTeadsIdProvider.applyToInteger, and its result is returned as the mapped value.
        return GalviLinTeadsIdProvider.applyToInteger(this.function, input);
    }
}
