/*
 * Adapts a typed Kotlin Function1 handler to the RxJava Function, Consumer and Predicate
 * interfaces, sending the handler and each value to a static helper chosen by kind. Each branch
 * casts the handler to the concrete class its helper expects, such as ActionRouter,
 * VideoCarouselModelEventFunction or AiArticleQuestionsDispatcher. The kind and the handler's
 * runtime class therefore have to be chosen together when an instance is built. apply and accept
 * fall back to an AiArticleQuestionsDispatcher handler, while test falls back to an ActionRouter.
 */
package app.bind;

import app.dispatch7.ActionRouter;
import app.listeners.MultiTargetFunction;
import callbacks2.AiArticleQuestionsDispatcher;
import app.topicentity.TopicEntityToSingleFunction;
import dornevex.DorneVexSwitchFunction;
import garbenix.SportBelreTroSwitchFunction;
import garbenix.SportModuleDispatchFunction;
import garbenix.SportTeamOutcomesSwitchFunction;

import ch.blick.news.news.blu.controller.ad.welcome.DorneVexController;
import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroMatchController;
import ch.blick.news.news.blu.controller.sport.recentBelreTro.SportRecentBelreTroTeamController;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment;
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionViewModel;
import ch.blick.news.topicData.entity.source.TopicEntityRemoteDataSource;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Shared Rx function/consumer/predicate whose target is selected by kind.
public final class WelcomeSubscriptionRouter implements Function, Consumer, Predicate {
    /**
     * Declared as Function1 but narrowed by a cast in every branch. A handler whose class does not
     * match the branch raises ClassCastException when the method is called, not at construction.
     */
    public final Function1 handler;
    /**
     * Fixed at construction, it decides both the helper and the handler class that helper's cast
     * expects.
     */
    public final int kind;

    public WelcomeSubscriptionRouter(Function1 function1, int i) {
        this.kind = i;
        this.handler = function1;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Function1 function1 = this.handler;
        // Kinds 0 and 4 need a VideoCarouselModelEventFunction handler, and 1, 2, 3, 5, 6, 11, 12,
        // 13 and 14 need an ActionRouter. Kinds missing from this switch, such as the consumer
        // kinds 7, 15 or 25 or the predicate kind 8, land in default and need an
        // AiArticleQuestionsDispatcher.
        switch (i) {
            case 0:
                return VideoCarouselViewModel.applyBooleanFunctionTwo((VideoCarouselModelEventFunction) function1, obj);
            case 1:
                return VideoCarouselViewModel.invokeIndexMapper2((ActionRouter) function1, obj);
            case 2:
                return VideoCarouselViewModel.mapToNextIndex((ActionRouter) function1, obj);
            case 3:
                return VideoCarouselViewModel.mapToVisibleIndex((ActionRouter) function1, obj);
            case 4:
                return VideoCarouselViewModel.toItemClickEventMapper((VideoCarouselModelEventFunction) function1, obj);
            case 5:
                return DorneVexController.mapToCollapsedViewModel((ActionRouter) function1, obj);
            case 6:
                return DorneVexController.mapToViewModel((ActionRouter) function1, obj);
            // Kind 9 needs an DorneVexSwitchFunction handler. Kinds 17, 18 and 26 need a
            // SportModuleDispatchFunction. Kind 23 needs a TopicEntityToSingleFunction, and kind
            // 24 needs a MultiTargetFunction.
            case 9:
                return DorneVexController.mapToMetadataFor((DorneVexSwitchFunction) function1, obj);
            case 11:
                return DorneVexController.mapDorneVexViewModelValue((ActionRouter) function1, obj);
            case 12:
                return DorneVexController.mapToDorneVexViewModelFor((ActionRouter) function1, obj);
            case 13:
                return SportRecentBelreTroMatchController.mapWithRouter((ActionRouter) function1, obj);
            case 14:
                return SportRecentBelreTroMatchController.applyWithRouter((ActionRouter) function1, obj);
            case 17:
                return SportRecentBelreTroTeamController.mapToList((SportModuleDispatchFunction) function1, obj);
            case 18:
                return SportRecentBelreTroTeamController.mapTitle((SportModuleDispatchFunction) function1, obj);
            case 23:
                return TopicEntityRemoteDataSource.toSingle((TopicEntityToSingleFunction) function1, obj);
            case 24:
                return TopicEntityRemoteDataSource.toPublisher((MultiTargetFunction) function1, obj);
            case 26:
                return AiArticleQuestionsController.mapWithModuleFunction((SportModuleDispatchFunction) function1, obj);
            case 27:
                return AiArticleQuestionsController.mapWithDispatcher((AiArticleQuestionsDispatcher) function1, obj);
            // Kind 27 and default call different helpers but share the
            // AiArticleQuestionsDispatcher cast, so one handler type serves both mapWithDispatcher
            // and applyWithDispatcher.
            default:
                return AiArticleQuestionsController.applyWithDispatcher((AiArticleQuestionsDispatcher) function1, obj);
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.handler;
        // Kinds 7, 15, 16, 19 to 22 and 25 are listed. Kind 7 needs an DorneVexSwitchFunction, 15
        // and 16 a SportBelreTroSwitchFunction, 19 and 20 a SportTeamOutcomesSwitchFunction,
        // and 21, 22 and 25 a MultiTargetFunction.
        switch (i) {
            case 7:
                DorneVexController.invokeControllerAction((DorneVexSwitchFunction) function1, obj);
                return;
            case 15:
                SportRecentBelreTroMatchController.consumeWithMatchFunction((SportBelreTroSwitchFunction) function1, obj);
                return;
            case 16:
                SportRecentBelreTroMatchController.acceptWithMatchFunction((SportBelreTroSwitchFunction) function1, obj);
                return;
            case 19:
                SportRecentBelreTroTeamController.dispatchValue((SportTeamOutcomesSwitchFunction) function1, obj);
                return;
            case 20:
                SportRecentBelreTroTeamController.consumeEvent((SportTeamOutcomesSwitchFunction) function1, obj);
                return;
            case 21:
                ChangeSubscriptionFragment.invokeCallback((MultiTargetFunction) function1, obj);
                return;
            case 22:
                ChangeSubscriptionViewModel.consumeFunction5((MultiTargetFunction) function1, obj);
                return;
            case 25:
                SportEntityScheduleView.dispatchEvent((MultiTargetFunction) function1, obj);
                return;
            // Every unlisted kind ends here, including mapper kinds such as 0 or 11, and needs an
            // AiArticleQuestionsDispatcher handler. So a kind 11 instance holding an ActionRouter
            // throws here if it is used as a Consumer.
            default:
                AiArticleQuestionsController.acceptWithDispatcher((AiArticleQuestionsDispatcher) function1, obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        int i = this.kind;
        Function1 function1 = this.handler;
        // Only kind 8 expects an DorneVexSwitchFunction. Every other kind is tested through
        // testWithRouter and needs an ActionRouter handler, or the cast throws.
        switch (i) {
            case 8:
                return DorneVexController.testControllerPredicate((DorneVexSwitchFunction) function1, obj);
            default:
                // Example: a kind 5 instance holding an ActionRouter can serve as both mapper and
                // filter, since apply case 5 and this default share that cast.
                return DorneVexController.testWithRouter((ActionRouter) function1, obj);
        }
    }
}
