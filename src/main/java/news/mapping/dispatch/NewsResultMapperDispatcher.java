/*
 * A stateless Kotlin Function1 that turns one input into one output by calling the static helper
 * the selector picks. The helpers cover topic subscriptions, DI module setup, AI summary, the
 * floating video player, article recommendations, sport related entities and matches, and push
 * tags. The input is cast to the type that helper expects, so each instance only works on values
 * of that type. NewsEventDispatcher casts its target to this class in many branches and hands it
 * to static bridges alongside the emitted item.
 */
package news.mapping.dispatch;

import ch.blick.news.abtesting.data.initialization.AbTestingDataInitializerImpl;
import ch.blick.news.base.util.Optional;
import ch.blick.news.blickUiComponents.di.BlickUiComponentsModuleKt;
import ch.blick.news.geolocation.data.di.GeoLocationModuleKt;
import ch.blick.news.news.blu.controller.ai.article.summary.AiArticleSummaryController;
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController;
import ch.blick.news.news.blu.controller.sport.relatedEntities.SportRelatedEntitiesController;
import ch.blick.news.news.blu.controller.sport.relatedMatches.SportRelatedMatchesController;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerAddOnBackPressedCallbackAction;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerAddPlayerToFloatingContainerAction;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerRemoveViewFromFullscreenContainerAction;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerSetPipActionsAction;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer;
import ch.blick.news.news.interfaces.NewsProcessLifecycleEvent;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.topicData.subscription.source.TopicSubscriptionRemoteDataSource;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryCollapseEvent;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryExpandEvent;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryViewModel;
import ch.blick.news.widgets.widgets.sport.relatedEntities.event.SportRelatedEntitiesEvent;
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesViewModel;
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesCtaButtonClickEvent;
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.event.SportRelatedMatchesItemClickEvent;

import com.google.gson.JsonArray;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class NewsResultMapperDispatcher implements Function1 {
    /**
     * The only state, so two instances with equal selectors behave identically.
     */
    public final int selector;

    public NewsResultMapperDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Inputs are unchecked. For example, selector 8 expects a List and selector 16 a Boolean,
        // and a non-null value of another type throws ClassCastException before any helper runs.
        switch (this.selector) {
            case 0:
                return TopicSubscriptionRepositoryImpl.toSubscriptionMapStatic((List) obj);
            case 1:
                return TopicSubscriptionRepositoryImpl.unwrapSubscriptionMapStatic((Optional) obj);
            // Selectors 2, 17 and 18 take Koin Module or BeanDefinition objects rather than stream
            // data.
            case 2:
                return BlickUiComponentsModuleKt.blickUiComponentsModule((Module) obj);
            case 3:
                return AiArticleSummaryController.getCollapseId((AiArticleSummaryCollapseEvent) obj);
            case 4:
                return AiArticleSummaryController.getExpandId((AiArticleSummaryExpandEvent) obj);
            case 5:
                return AiArticleSummaryController.bridgeGetViewModelId((AiArticleSummaryViewModel) obj);
            case 6:
                return AiArticleSummaryController.bridgeLogBlockerUpdate((Unit) obj);
            case 7:
                return AiArticleSummaryController.getAiArticleViewModels((ScreenViewModels) obj);
            case 8:
                return AiArticleSummaryController.bridgeIsNonEmpty((List) obj);
            case 9:
                return SportRelatedEntitiesController.getLinkFromItemClick((SportRelatedEntitiesEvent.ItemClick) obj);
            // Selectors 10 to 14 route floating-player actions and the foreground lifecycle event
            // to NewsContainerViewModel static helpers.
            case 10:
                return NewsContainerViewModel.forwardExtractCallback((FloatingPlayerAddOnBackPressedCallbackAction) obj);
            case 11:
                return NewsContainerViewModel.forwardSetPipActionsMapper((FloatingPlayerSetPipActionsAction) obj);
            case 12:
                return NewsContainerViewModel.forwardExtractPlayer((FloatingPlayerAddPlayerToFloatingContainerAction) obj);
            case 13:
                return NewsContainerViewModel.forwardExtractForegroundDate((NewsProcessLifecycleEvent.AppOnForeground) obj);
            case 14:
                return NewsContainerViewModel.extractRemovedView((FloatingPlayerRemoveViewFromFullscreenContainerAction) obj);
            case 15:
                return TopicSubscriptionRemoteDataSource.toJsonList((JsonArray) obj);
            case 16:
                return AbTestingDataInitializerImpl.isInitialized((Boolean) obj);
            case 17:
                return GeoLocationModuleKt.configureModule((Module) obj);
            case 18:
                return GeoLocationModuleKt.bindRepositoryInterface((BeanDefinition) obj);
            // Selectors 19 to 22 go to ArticleRecommendationsController. Selector 21 takes a
            // WidgetViewModel, and 22 takes a kotlin Pair cast raw, without checking its component
            // types.
            case 19:
                return ArticleRecommendationsController.getTeasers((Recommendations) obj);
            case 20:
                return ArticleRecommendationsController.extractInsertedWidgets((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 21:
                return ArticleRecommendationsController.pairWithBlockTypeFor((WidgetViewModel) obj);
            case 22:
                return ArticleRecommendationsController.getSecondType((Pair) obj);
            // Selectors 20 and 23 both take a WidgetsInsertedEvent but reach different
            // controllers. Likewise 24 and 28 share the CTA click event type and 25 and 26 the
            // item click event type, yet each calls a different helper, so they are not
            // interchangeable.
            case 23:
                return SportRelatedMatchesController.filterRelatedMatchesWidgets((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 24:
                return SportRelatedMatchesController.getCtaLink((SportRelatedMatchesCtaButtonClickEvent) obj);
            case 25:
                return SportRelatedMatchesController.isItemLinkPresent((SportRelatedMatchesItemClickEvent) obj);
            case 26:
                return SportRelatedMatchesController.itemClickLink((SportRelatedMatchesItemClickEvent) obj);
            case 27:
                return SportRelatedMatchesController.getModelKey((SportRelatedMatchesViewModel) obj);
            case 28:
                return SportRelatedMatchesController.isCtaLinkPresent((SportRelatedMatchesCtaButtonClickEvent) obj);
            // Any selector above 28 or below 0 ends here and needs a Set.
            default:
                return PushEnabledUserPropertySynchronizer.hasPushTags((Set) obj);
        }
    }
}
