/*
 * Adapts one Kotlin Function1 handler to the RxJava Function, Consumer and Predicate interfaces,
 * so one class can serve as a mapper, a side-effect callback or a filter. The int kind is fixed at
 * construction together with the handler. It picks which static helper receives the handler and
 * the emitted value. apply, accept and test each read the same two fields but keep their own case
 * sets, so one kind can reach different helpers depending on which interface the stream calls.
 */
package app.bind;

import ch.blick.news.news.blu.controller.ad.welcome.DorneVexController;
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroMatchController;
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroTeamController;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Shared Rx function/consumer/predicate whose target is selected by kind.
public final class DorneVexRouter implements Function, Consumer, Predicate {
    /**
     * Passed unchanged as the first argument to every helper; this class never invokes it
     * directly.
     */
    public final Function1 handler;
    /**
     * Selector read by apply and accept; test does not read it.
     */
    public final int kind;

    /**
     * Both fields are final and assigned only here, so an instance's routing cannot change after
     * creation.
     */
    public DorneVexRouter(Function1 function1, int i) {
        this.kind = i;
        this.handler = function1;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Function1 function1 = this.handler;
        // Only kinds 0 and 1 are listed, so every other value, including the consumer kinds 2 to
        // 29, lands in default. For example, kind 5 passed to apply returns
        // mapToWelcomeAdParams(handler, obj).
        switch (i) {
            case 0:
                return VideoCarouselViewModel.invokeFloatAlphaMapper(function1, obj);
            case 1:
                return VideoCarouselViewModel.invokeBooleanFunction(function1, obj);
            default:
                return DorneVexController.mapToWelcomeAdParams(function1, obj);
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.handler;
        // Kinds 2 to 9 and 12 to 28 have their own cases, while 10, 11, 29 and the mapper kinds 0
        // and 1 all fall to default. Example: kind 11 calls
        // ChangeSubscriptionFragment.invokeObserver, the same helper as kind 29.
        switch (i) {
            case 2:
                VideoCarouselViewModel.invokeConsumerFor(function1, obj);
                // Each case returns right after its call, so control never falls through into the
                // next helper.
                return;
            case 3:
                VideoCarouselViewModel.invokeEventConsumerFor(function1, obj);
                return;
            case 4:
                VideoCarouselViewModel.invokeSubjectConsumerFor(function1, obj);
                return;
            case 5:
                VideoCarouselViewModel.invokeActionConsumerFor(function1, obj);
                return;
            case 6:
                DorneVexController.invokeConsumer(function1, obj);
                return;
            case 7:
                DorneVexController.invokeLoadFailureEvent(function1, obj);
                return;
            case 8:
                DorneVexController.invokeWidgetsInsertedAction(function1, obj);
                return;
            case 9:
                DorneVexController.invokeVoidAction(function1, obj);
                return;
            case 12:
                DorneVexController.invokeAdEmptyHandler(function1, obj);
                return;
            case 13:
                DorneVexController.invokeFirstAction(function1, obj);
                return;
            case 14:
                DorneVexController.invokeWidgetAction(function1, obj);
                return;
            case 15:
                DorneVexController.invokeAttachAction(function1, obj);
                return;
            case 16:
                DorneVexController.invokeCollapseAction(function1, obj);
                return;
            case 17:
                DorneVexController.invokeDisposeAction(function1, obj);
                return;
            case 18:
                DorneVexController.invokeEmptyEventAction(function1, obj);
                return;
            case 19:
                SportRecentBelreTroMatchController.invokeVoid(function1, obj);
                return;
            case 20:
                SportRecentBelreTroMatchController.invokeConsumerAction(function1, obj);
                return;
            case 21:
                SportRecentBelreTroMatchController.invokeCallback(function1, obj);
                return;
            case 22:
                SportRecentBelreTroTeamController.dispatchAction(function1, obj);
                return;
            case 23:
                SportRecentBelreTroTeamController.acceptVoid(function1, obj);
                return;
            case 24:
                SportRecentBelreTroTeamController.runFunction(function1, obj);
                return;
            case 25:
                ChangeSubscriptionFragment.invokeSubscriber(function1, obj);
                return;
            case 26:
                ChangeSubscriptionFragment.invokeNextHandler(function1, obj);
                return;
            case 27:
                ChangeSubscriptionFragment.invokeListener(function1, obj);
                return;
            case 28:
                ChangeSubscriptionFragment.invokeConsumer(function1, obj);
                return;
            default:
                ChangeSubscriptionFragment.invokeObserver(function1, obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        // Because kind is not consulted here, every instance filters through testWithFunction
        // whatever value it was built with.
        Function1 function1 = this.handler;
        return DorneVexController.testWithFunction(function1, obj);
    }
}
