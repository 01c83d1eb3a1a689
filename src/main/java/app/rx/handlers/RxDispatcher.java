/*
 * Adapts stored Kotlin function objects to four RxJava callback types at once, so one class can
 * serve as consumer, mapper, filter or combiner in a stream. The kind given at construction picks
 * a branch inside whichever interface method RxJava calls. That branch casts the stored handler to
 * the concrete class the target helper expects. Because the handler is typed only as
 * kotlin.Function, pairing a kind with the wrong handler class, or using an instance through the
 * wrong interface, compiles but throws ClassCastException when the stream first emits.
 */
package app.rx.handlers;

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel;
import ch.blick.news.news.blu.controller.heromodule.HeroModuleController;
import ch.blick.news.news.blu.controller.htmlTable.HtmlTableController;
import ch.blick.news.news.blu.controller.topList.TopListController;
import ch.blick.news.news.blu.controller.topThemen.TopThemenController;
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel;
import ch.blick.news.ui.onboarding.push.OnboardingPushFragment;
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel;

import app.seldato.host.SeldaToPlayerHost;
import app.callbacks2.CallbackDispatcher;
import app.dispatch9.DispatchingFunction;
import app.initialization.InitializationDispatch;
import app.mapping.functions.EventMapper;
import app.valdavio.PushToggleFunction;
import app.toplist.handlers.TopListClickHandler;
import lambdas.controllerrouting.HeadLineControllerRouter;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class RxDispatcher implements Consumer, Function, Predicate, BiFunction {
    public final int kind;
    /**
     * Cast per branch to DispatchingFunction, CallbackDispatcher, TopListClickHandler,
     * HeadLineControllerRouter, EventMapper, SeldaToPlayerHost, PushToggleFunction or
     * InitializationDispatch, depending on the kind and on which method is running.
     */
    public final kotlin.Function handler;

    public RxDispatcher(kotlin.Function function, int i) {
        this.kind = i;
        this.handler = function;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        kotlin.Function function = this.handler;
        // Consumer kinds are 0, 11, 13, 15, 16, 19, 20, 21 and 24, and the default branch catches
        // everything else. Example: an instance built with kind 22 for apply falls to this default
        // if it is also subscribed as a consumer, and it throws when its EventMapper is cast to
        // PushToggleFunction.
        switch (i) {
            case 0:
                HeroModuleController.acceptSideEffect((DispatchingFunction) function, obj);
                return;
            case 11:
                TopListController.invokeReleaseConsumer((DispatchingFunction) function, obj);
                return;
            case 13:
                TopListController.invokeFunctionConsumer((CallbackDispatcher) function, obj);
                return;
            case 15:
                TopListController.invokeCancelConsumer((TopListClickHandler) function, obj);
                return;
            case 16:
                TopListController.invokeClickConsumer((TopListClickHandler) function, obj);
                return;
            case 19:
                SeldaToPlayerViewModel.invokeMapperConsumer((EventMapper) function, obj);
                return;
            case 20:
                SeldaToPlayerViewModel.invokeHostConsumer((SeldaToPlayerHost) function, obj);
                return;
            case 21:
                SeldaToPlayerViewModel.invokeHostSecondaryConsumer((SeldaToPlayerHost) function, obj);
                return;
            // This CallbackDispatcher comes from app.routing, while kind 13 casts to the one in
            // app.callbacks2; they are different classes with the same simple name.
            case 24:
                TrackingDebugViewModel.acceptList((app.routing.CallbackDispatcher) function, obj);
                return;
            default:
                OnboardingPushFragment.invokeActionConsumer((PushToggleFunction) function, obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        kotlin.Function function = this.handler;
        // Mapping kinds are 1, 2, 4, 5, 7, 8, 10, 12, 14, 22, 23, 25 and 26, plus the default,
        // which hands an EventMapper to OnboardingPushViewModel.testFilter.
        switch (i) {
            case 1:
                return TopListController.invokeItemResultFunction((HeadLineControllerRouter) function, obj);
            case 2:
                return TopListController.invokeImpressionMapper((HeadLineControllerRouter) function, obj);
            case 4:
                return TopListController.invokeTeaserListFunction((HeadLineControllerRouter) function, obj);
            case 5:
                return TopListController.invokeStringMapper((HeadLineControllerRouter) function, obj);
            case 7:
                return TopListController.invokeLinkMapper((HeadLineControllerRouter) function, obj);
            case 8:
                return TopListController.invokeRecommendationsMapper((HeadLineControllerRouter) function, obj);
            case 10:
                return TopListController.invokeMapListFunction((TopListClickHandler) function, obj);
            case 12:
                return TopListController.invokeSelectLink((HeadLineControllerRouter) function, obj);
            case 14:
                return TopListController.invokeItemListMapper((HeadLineControllerRouter) function, obj);
            case 22:
                return HtmlTableController.mapToLink((EventMapper) function, obj);
            case 23:
                return TopThemenController.mapItemToLink((EventMapper) function, obj);
            case 25:
                return TrackingDebugViewModel.applyReportFunction((EventMapper) function, obj);
            case 26:
                return TrackingDebugViewModel.applyCloseFunction((EventMapper) function, obj);
            default:
                return OnboardingPushViewModel.testFilter((EventMapper) function, obj);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The two-argument form ignores kind and always casts the handler to
        // InitializationDispatch, so any instance used as a BiFunction needs that handler type
        // whatever kind it was built with.
        return SeldaToPlayerViewModel.invokeCombiner((InitializationDispatch) this.handler, obj, obj2);
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        kotlin.Function function = this.handler;
        // Predicate kinds are 3, 6, 9 and 17; any other kind reaches
        // OnboardingPushFragment.testItem and needs an EventMapper handler.
        switch (i) {
            case 3:
                return TopListController.invokeHeaderLinkPredicate((HeadLineControllerRouter) function, obj);
            case 6:
                return TopListController.testPredicate((HeadLineControllerRouter) function, obj);
            case 9:
                return TopListController.invokeItemPredicate((HeadLineControllerRouter) function, obj);
            case 17:
                return TopListController.invokeDistinctPredicate((HeadLineControllerRouter) function, obj);
            default:
                return OnboardingPushFragment.testItem((EventMapper) function, obj);
        }
    }
}
