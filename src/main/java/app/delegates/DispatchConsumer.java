/*
 * Adapts one wrapped Kotlin one-argument function to both RxJava's Consumer and Function
 * interfaces. In accept, the integer fixed at construction picks which static helper on a view,
 * view model, controller, use case or fragment receives the function together with the emitted
 * value. apply ignores that integer and always goes through the same single helper. Apart from
 * these two final fields the object holds no state.
 */
package app.delegates;

import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment;
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewModel;
import ch.blick.news.news.blu.controller.recipe.source.RecipeSourceController;
import ch.blick.news.news.blu.usecase.ActivateAdContextUseCase;
import ch.blick.news.news.blu.usecase.ResetAdPlacementPositionCounterUseCase;
import ch.blick.news.news.blu.usecase.UpdatePublisherProviderIdUseCase;
import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;

/**
 * Implements both Rx interfaces, so the same object can be passed as a subscriber callback or as a
 * mapping step.
 */
public final class DispatchConsumer implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    /**
     * Selects the branch taken in accept; it is final and never changes after construction.
     */
    public final int caseIndex;
    /**
     * Handed, together with each value, as the first argument to whichever helper is selected.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * The parameters come function first and index second, while the fields are assigned in the
     * other order; the order has no effect.
     */
    public DispatchConsumer(kotlin.jvm.functions.Function1 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        int caseIndex = this.caseIndex;
        kotlin.jvm.functions.Function1 function1 = function;
        // Each case returns right after its helper call, so exactly one helper runs per value.
        switch (caseIndex) {
            case 0: {
                TeaserToiView.forwardStateCallback(function1, value);
                return;
            }
            case 1: {
                TeaserToiView.forwardEventCallback(function1, value);
                return;
            }
            case 2: {
                TeaserToiView.forwardUpdateCallback(function1, value);
                return;
            }
            case 3: {
                TeaserToiView.forwardChangeCallback(function1, value);
                return;
            }
            case 4: {
                TeaserToiView.forwardResultCallback(function1, value);
                return;
            }
            // Index 5 has no case of its own, so it falls through to the default branch with the
            // HomeFragment action helper.
            case 6: {
                TeaserToiViewModel.acceptUpdate(function1, value);
                return;
            }
            case 7: {
                TeaserToiViewModel.acceptEvent(function1, value);
                return;
            }
            case 8: {
                InAppBrowserWebViewFragment.forwardDisposableCallback(function1, value);
                return;
            }
            case 9: {
                InAppBrowserWebViewFragment.forwardActionCallback(function1, value);
                return;
            }
            case 10: {
                InAppBrowserWebViewFragment.forwardTitleCallback(function1, value);
                return;
            }
            case 11: {
                InAppBrowserWebViewFragment.forwardErrorCallback(function1, value);
                return;
            }
            case 12: {
                InAppBrowserWebViewFragment.forwardSubscriptionCallback(function1, value);
                return;
            }
            case 13: {
                InAppBrowserWebViewModel.callSubscriber(function1, value);
                return;
            }
            case 14: {
                InAppBrowserWebViewModel.callErrorHandler(function1, value);
                return;
            }
            case 15: {
                InAppBrowserWebViewModel.callNextHandler(function1, value);
                return;
            }
            case 16: {
                InAppBrowserWebViewModel.callCompleteHandler(function1, value);
                return;
            }
            case 17: {
                RecipeSourceController.callFunction(function1, value);
                return;
            }
            case 18: {
                RecipeSourceController.runFunction(function1, value);
                return;
            }
            case 19: {
                ActivateAdContextUseCase.runFunction(function1, value);
                return;
            }
            case 20: {
                ResetAdPlacementPositionCounterUseCase.runFunction(function1, value);
                return;
            }
            case 21: {
                UpdatePublisherProviderIdUseCase.runFunction(function1, value);
                return;
            }
            case 22: {
                HomeFragment.dispatchStateCallback(function1, value);
                return;
            }
            case 23: {
                HomeFragment.dispatchEventCallback(function1, value);
                return;
            }
            case 24: {
                HomeFragment.dispatchUpdateCallback(function1, value);
                return;
            }
            case 25: {
                HomeFragment.dispatchChangeCallback(function1, value);
                return;
            }
            case 26: {
                HomeFragment.dispatchResultCallback(function1, value);
                return;
            }
            case 27: {
                HomeFragment.dispatchErrorCallback(function1, value);
                return;
            }
            case 28: {
                HomeFragment.dispatchItemCallback(function1, value);
                return;
            }
            // Reached for 5, for 29 and above, and for negative indices, so an unexpected index
            // routes here instead of throwing.
            default: {
                HomeFragment.dispatchActionCallback(function1, value);
            }
        }
    }

    @Override
    public Object apply(Object p0) {
        // caseIndex plays no part here: every mapping through this object returns whatever
        // applyGradientBottom produces from the function and the input.
        return TeaserToiViewModel.applyGradientBottom(function, p0);
    }
}
