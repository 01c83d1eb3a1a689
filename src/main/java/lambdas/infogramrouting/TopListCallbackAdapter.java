/*
 * Adapts a Kotlin Function1 handler to the RxJava Consumer and Function interfaces. The handler
 * and an integer id are fixed at construction. accept forwards the handler and the emitted item to
 * one of twenty-nine static helpers chosen by the id. apply forwards the same pair to the top-list
 * list mapper. Neither method casts the item, so matching it to the handler's argument type is
 * left to the called helper.
 */
package lambdas.infogramrouting;

import ch.blick.news.news.blu.controller.heromodule.HeroModuleController;
import ch.blick.news.news.blu.controller.tool.infogram.ToolInfogramController;
import ch.blick.news.news.blu.controller.topList.TopListController;
import ch.blick.news.ui.onboarding.location.OnboardingLocationFragment;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class TopListCallbackAdapter implements Consumer, Function {
    /**
     * The wrapped callback passed on every call; final, so each instance stays bound to one
     * handler.
     */
    public final Function1 $handler;
    public final int lambdaId;

    public TopListCallbackAdapter(Function1 function1, int i) {
        this.lambdaId = i;
        this.$handler = function1;
    }

    /**
     * Ignores lambdaId, so every instance, whatever its id, maps the same way through
     * invokeListMapper and returns that result.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return TopListController.invokeListMapper(this.$handler, obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Returns nothing; any effect comes from the helper chosen here, which receives the
        // handler and the item unchanged.
        switch (this.lambdaId) {
            case 0:
                ToolInfogramController.forwardClickHandler(this.$handler, obj);
                break;
            case 1:
                ToolInfogramController.forwardLinkHandler(this.$handler, obj);
                break;
            case 2:
                ToolInfogramController.forwardErrorHandler(this.$handler, obj);
                break;
            case 3:
                ToolInfogramController.forwardEventHandler(this.$handler, obj);
                break;
            // Ids 4 to 7 go to scoreboard view helpers and ids 8 to 12 to scoreboard view model
            // helpers, each called with the same two arguments.
            case 4:
                SportScoreboardView.dispatchOne(this.$handler, obj);
                break;
            case 5:
                SportScoreboardView.dispatchTwo(this.$handler, obj);
                break;
            case 6:
                SportScoreboardView.dispatchThree(this.$handler, obj);
                break;
            case 7:
                SportScoreboardView.dispatchFour(this.$handler, obj);
                break;
            case 8:
                SportScoreboardViewModel.dispatchViewModelAction(this.$handler, obj);
                break;
            case 9:
                SportScoreboardViewModel.dispatchViewModelUpdate(this.$handler, obj);
                break;
            case 10:
                SportScoreboardViewModel.dispatchViewModelError(this.$handler, obj);
                break;
            case 11:
                SportScoreboardViewModel.dispatchViewModelClick(this.$handler, obj);
                break;
            case 12:
                SportScoreboardViewModel.dispatchViewModelRefresh(this.$handler, obj);
                break;
            case 13:
                HeroModuleController.acceptConsumer(this.$handler, obj);
                break;
            // Ids 14 to 25 and 27 go to top-list controller consumers; for example, id 27 runs
            // invokeDismissConsumer.
            case 14:
                TopListController.invokeItemActionConsumer(this.$handler, obj);
                break;
            case 15:
                TopListController.invokeUpdateConsumer(this.$handler, obj);
                break;
            case 16:
                TopListController.invokeStoreConsumer(this.$handler, obj);
                break;
            case 17:
                TopListController.invokeRecordConsumer(this.$handler, obj);
                break;
            case 18:
                TopListController.invokeRetryConsumer(this.$handler, obj);
                break;
            case 19:
                TopListController.invokeBindConsumer(this.$handler, obj);
                break;
            case 20:
                TopListController.invokeNavigationConsumer(this.$handler, obj);
                break;
            case 21:
                TopListController.invokeReloadConsumer(this.$handler, obj);
                break;
            case 22:
                TopListController.invokeInsertConsumer(this.$handler, obj);
                break;
            case 23:
                TopListController.invokeDetachConsumer(this.$handler, obj);
                break;
            case 24:
                TopListController.invokeEventConsumer(this.$handler, obj);
                break;
            case 25:
                TopListController.invokeSubscribeConsumer(this.$handler, obj);
                break;
            // Id 26 has no case of its own, so it runs the default
            // OnboardingLocationFragment.dispatchAction, as do 29, negative ids and any other
            // unlisted id; only 28 reaches dispatchSubscriber.
            case 27:
                TopListController.invokeDismissConsumer(this.$handler, obj);
                break;
            case 28:
                OnboardingLocationFragment.dispatchSubscriber(this.$handler, obj);
                break;
            default:
                OnboardingLocationFragment.dispatchAction(this.$handler, obj);
                break;
        }
    }
}
