/*
 * Adapts many unrelated static one-argument functions to the single Kotlin Function1 interface, so
 * one class can stand in for many lambdas. A caller builds an instance with a case index. Each
 * invoke call uses that index to pick one target, casts the untyped argument to the type that
 * target expects, and returns its result unchanged. The index is fixed at construction, so one
 * instance always routes to the same target. The targets include Koin bean declarations, a Koin
 * module install, UI controller event mapping and kotlinx.serialization cache lookups.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

/**
 * Passes the argument to a static function selected by case index.
 */
public final class ServiceCallDispatcher implements Function1 {

    /**
     * Selects the target in invoke. Values 0 to 28 each name a case, and every other value,
     * negatives included, falls to the default branch. It is set once in the constructor and never
     * reassigned.
     */
    public final int caseIndex;

    /**
     * No range check is made here, so an out-of-range index is accepted silently and only routes
     * to the default branch when invoke runs.
     */
    public ServiceCallDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object receiver) {
        // Each branch casts receiver to its target's parameter type before the call. An argument
        // of another class fails with ClassCastException at that cast rather than inside the
        // target, while a null receiver passes every cast and reaches the target as null.
        switch (caseIndex) {
            case 0:
                // Cases 0 to 8 all take a Koin BeanDefinition and call declaration helpers from
                // the same module file, so any of these indices needs a definition object as
                // argument.
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareTopicEntityViewLayoutProvider((org.koin.core.definition.BeanDefinition) receiver);
            case 1:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareGetTopicWithSubscriptionBySportRadarIdUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 2:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareGetTopicWithSubscriptionsUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 3:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareRemoveSubscriptionUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 4:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareSetSubscriptionUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 5:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareSetSubscriptionsOrderUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 6:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareUpdateTopicEntitiesUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 7:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareUpdateTopicSubscriptionsUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 8:
                return ch.blick.news.topicDomain.di.TopicDomainModuleKt.declareClearTopicSubscriptionsUseCase((org.koin.core.definition.BeanDefinition) receiver);
            case 9:
                // Case 9 is the only one that takes a whole Koin Module rather than a single bean
                // definition.
                return ch.blick.news.widgets.widgets.carousel.di.CarouselModuleKt.install((org.koin.core.module.Module) receiver);
            case 10:
                return ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.getRedirectLink((ch.blick.news.widgets.ui.webview.RxWebViewClientEvent.Redirect) receiver);
            case 11:
                return com.sdk.growthbook.sandbox.CachingAndroid.a((kotlinx.serialization.json.JsonBuilder) receiver);
            case 12:
                // Cases 12 and 13 take the same KClass argument but call two different functions,
                // so swapping the indices changes the result without any type error.
                return kotlinx.serialization.SerializersCacheKt.a((kotlin.reflect.KClass) receiver);
            case 13:
                return kotlinx.serialization.SerializersCacheKt.b((kotlin.reflect.KClass) receiver);
            case 14:
                // Cases 15 and 16 accept the same Optional type, so only the index decides which
                // of the two author functions runs.
                return ch.blick.news.news.blu.controller.authors.AuthorsController.mapAuthorsClickEvent((ch.blick.news.widgets.widgets.author.event.AuthorsClickEvent) receiver);
            case 15:
                return ch.blick.news.news.blu.controller.authors.AuthorsController.unwrapAuthorsOptional((ch.blick.news.base.util.Optional) receiver);
            case 16:
                return ch.blick.news.news.blu.controller.authors.AuthorsController.isAuthorsOptionalPresent((ch.blick.news.base.util.Optional) receiver);
            case 17:
                // From here on the targets belong to the scoreboard controller. Many of them take
                // the same LiveActivityIconClick event, so these indices must match the code that
                // creates each dispatcher.
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.mapWidgetsInsertedEvent((ch.blick.news.news.ui.recyclerview.WidgetRecyclerView.WidgetsInsertedEvent) receiver);
            case 18:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.mapTopicList((java.util.List) receiver);
            case 19:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.mapTopicEntity((ch.blick.news.topicDomain.entity.TopicEntity) receiver);
            case 20:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickTopic((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            case 21:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickEntity((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            case 22:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickSubscription((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            case 23:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.getViewModelEvents((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel) receiver);
            case 24:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.mapLinkClick((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LinkClick) receiver);
            case 25:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickState((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            case 26:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickTracking((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            case 27:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickPermission((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            case 28:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickStart((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
            // Covers index 29 and any value outside 0 to 28. An unexpected index therefore does
            // not throw here; it calls the stop handler, and fails only if the argument is not a
            // LiveActivityIconClick.
            default:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.liveActivityIconClickStop((ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent.LiveActivityIconClick) receiver);
        }
    }
}
