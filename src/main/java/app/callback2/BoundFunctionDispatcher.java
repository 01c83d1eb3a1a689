/*
 * Routes Kotlin Function1 calls to static two-argument functions, binding the first argument at
 * construction and taking the second from each invoke call. A caller creates an instance with a
 * receiver object, such as a view, view model, use case or serializer, plus a case index. invoke
 * then casts target and arg to the types the chosen function expects and returns its result. Both
 * fields are set once and never reassigned, so each instance keeps calling the same function on
 * the same object for its whole life, like a bound callback.
 */
package app.callback2;

import com.sdk.growthbook.utils.GBUtils;

import kotlin.jvm.functions.Function1;

/**
 * Passes the stored target and the argument to a static function selected by case index.
 */
public final class BoundFunctionDispatcher implements Function1 {

    /**
     * Chooses the function in invoke. Values 0 to 28 name explicit cases, and every other value
     * runs the default branch.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument to the selected function. Its required class depends on
     * caseIndex, and a mismatch is only found as a ClassCastException when invoke runs.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a null target or an out-of-range index is stored as
     * given.
     */
    public BoundFunctionDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        // Each branch casts both target and arg before calling. Null values pass the casts and are
        // handed on as null, while a value of the wrong class throws ClassCastException before the
        // function runs.
        switch (caseIndex) {
            case 0:
                // Cases 0, 6 to 10, 14, 18, 19, 21 and 23 all take a Boolean argument, so the same
                // Boolean stream can feed different handlers depending only on the index.
                return ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView.bridgePlaceholderVisibility((ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinView) target, (java.lang.Boolean) arg);
            case 1:
                return ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.onLoadFinished((ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel) target, (ch.blick.news.widgets.ui.webview.RxWebViewClientEvent.LoadFinished) arg);
            case 2:
                // Cases 2, 3, 25 and 27 pair a kotlinx.serialization serializer in target with a
                // ClassSerialDescriptorBuilder as argument.
                return kotlinx.serialization.ContextualSerializer.b((kotlinx.serialization.ContextualSerializer) target, (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) arg);
            case 3:
                return kotlinx.serialization.PolymorphicSerializer.h((kotlinx.serialization.PolymorphicSerializer) target, (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) arg);
            case 4:
                return ch.blick.news.news.data.ai.dataSource.remote.AiRemoteDataSource.parseQuestionList((ch.blick.news.news.data.ai.dataSource.remote.AiRemoteDataSource) target, (java.util.List) arg);
            case 5:
                return ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase.consumeGiftLink((ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase) target, (ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase.ConsumeGiftLinkParameters) arg);
            case 6:
                return ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyView.applyContainerVisibility((ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyView) target, (java.lang.Boolean) arg);
            case 7:
                return ch.blick.news.topicDomain.useCase.GetCompetitorsByCompetitionUseCase.subscriptionsIfLoggedIn((ch.blick.news.topicDomain.useCase.GetCompetitorsByCompetitionUseCase) target, (java.lang.Boolean) arg);
            case 8:
                return ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase.getSubscriptionsIfLoggedIn((ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase) target, (java.lang.Boolean) arg);
            case 9:
                return ch.blick.news.topicDomain.useCase.GetTopicSubscriptionsUseCase.getSubscriptionsIfLoggedIn((ch.blick.news.topicDomain.useCase.GetTopicSubscriptionsUseCase) target, (java.lang.Boolean) arg);
            case 10:
                return ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionAndRelatedEntitiesUseCase.getSubscriptionsIfLoggedIn((ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionAndRelatedEntitiesUseCase) target, (java.lang.Boolean) arg);
            case 11:
                // Unlike its neighbours, case 11 binds a TopicEntity as target rather than an
                // instance of the use case class that declares the function, and it takes an
                // Optional as argument.
                return ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionBySportRadarIdUseCase.combineWithSubscription((ch.blick.news.topicDomain.entity.TopicEntity) target, (ch.blick.news.base.util.Optional) arg);
            case 12:
                return ch.blick.news.topicDomain.useCase.RemoveSubscriptionUseCase.removeSubscriptionForEntity((ch.blick.news.topicDomain.useCase.RemoveSubscriptionUseCase) target, (ch.blick.news.topicDomain.entity.TopicEntity) arg);
            case 13:
                return ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel.mapClickEvent((ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel) target, (ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalClickEvent) arg);
            case 14:
                return ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView.onVisibilityChanged((ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView) target, (java.lang.Boolean) arg);
            case 15:
                // Case 15 passes arg without any cast, so any object, including null, reaches the
                // function; only the bound target must be a MediatorLiveData.
                return androidx.lifecycle.Transformations$switchMap$2.a((androidx.lifecycle.MediatorLiveData) target, arg);
            case 16:
                return ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsRemoteDataSource.applyRetryWithDelay((ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsRemoteDataSource) target, (io.reactivex.Flowable) arg);
            case 17:
                return ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogFragment.dispatchCtaClick((ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogFragment.CtaButtonLayout) target, (android.view.View) arg);
            case 18:
                return ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiView.onVisibilityChanged((ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiView) target, (java.lang.Boolean) arg);
            case 19:
                return ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultView.onVisibilityChanged((ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultView) target, (java.lang.Boolean) arg);
            case 20:
                return ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment.removePaywallForRef((ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment) target, (ch.blick.news.subscription.ui.fenteno.FentenoPresentation) arg);
            case 21:
                return ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerView.onVisibilityChanged((ch.blick.news.sport.ui.liveEvent.large.soccer.SportLiveEventLargeSoccerView) target, (java.lang.Boolean) arg);
            case 22:
                return ch.blick.news.tracking.comscore.ComScoreProcessLifecycleObserver.trackForegroundEvent((ch.blick.news.tracking.comscore.ComScoreProcessLifecycleObserver) target, (ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent) arg);
            case 23:
                return ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView.applyPlaceholderVisibility((ch.blick.news.widgets.widgets.sport.heimspiel.schedule.ui.SportHeimspielScheduleView) target, (java.lang.Boolean) arg);
            case 24:
                return ch.valneza.ringieradsdk.internal.utils.oneid.OneIDManager.initManagerStatic((ch.valneza.ringieradsdk.internal.utils.oneid.OneIDManager) target, (java.lang.String) arg);
            case 25:
                return kotlinx.serialization.internal.ObjectSerializer.b((kotlinx.serialization.internal.ObjectSerializer) target, (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) arg);
            case 26:
                // Case 26 expects a boxed Integer, because a primitive int passed through
                // Function1 arrives boxed.
                return kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt.a((kotlinx.serialization.descriptors.SerialDescriptor) target, (java.lang.Integer) arg);
            case 27:
                return kotlinx.serialization.internal.TripleSerializer.b((kotlinx.serialization.internal.TripleSerializer) target, (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) arg);
            case 28:
                return ((GBUtils.Companion) null).b((com.sdk.growthbook.model.GBContext) target, (java.util.Map) arg);
            default:
                // Handles index 29 and any value outside 0 to 28. A stray index calls the save
                // handler and fails only if target or arg cannot be cast to the fragment or to
                // View.
                return ch.blick.news.abtesting.ui.experiment.detail.ExperimentDetailBottomSheetDialogFragment.onSaveClicked((ch.blick.news.abtesting.ui.experiment.detail.ExperimentDetailBottomSheetDialogFragment) target, (android.view.View) arg);
        }
    }
}
