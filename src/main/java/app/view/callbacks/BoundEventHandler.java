/*
 * Adapts thirty different static helpers to the single Kotlin Function1 shape, so one class can
 * serve as the callback for paging sources, view click listeners, repositories, Rx operators and
 * tracking code alike. Each instance pairs a captured target object with an integer selector, both
 * fixed at construction. invoke casts the target and its argument to the types the chosen helper
 * expects and returns that helper's result unchanged. Instances hold no other state and never
 * change after construction, so one instance may be invoked any number of times.
 */
package app.view.callbacks;

import android.view.View;

import ch.blick.news.base.interfaces.ScreenResult;
import ch.blick.news.base.model.PianoTemplateEvent;
import ch.blick.news.cydevo.data.datasource.remote.BitesRemoteDataSource;
import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.paging.CydeVoPagingSource;
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView;
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdViewModel;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteVideoStartEvent;
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment;
import ch.blick.news.core.cmp.blu.usecase.InitializeCmpUseCase;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.news.blu.controller.sport.gamestart.SportGameStartController;
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewHolder;
import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.home.data.HomePagingSource;
import ch.blick.news.news.menu.ui.item.MenuItemView;
import ch.blick.news.news.piano.data.token.PianoTokenRepository;
import ch.blick.news.news.search.data.datasource.remote.SearchRemoteDataSource;
import ch.blick.news.news.search.tracking.SearchTrackingEventDispatcher;
import ch.blick.news.news.search.ui.SearchTeaserListItemClickEvent;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.sport.domain.entity.event.SportEvent;
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoEvent;
import ch.blick.news.topic.data.TopicPage;
import ch.blick.news.topic.data.TopicPageRepositoryImpl;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityViewHolder;
import ch.blick.news.topic.ui.followed.addButton.TopicFollowedAddButtonViewHolder;
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioView;
import ch.blick.news.widgets.widgets.ai.article.summary.ui.AiArticleSummaryView;
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewHolder;
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel;
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleView;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleEvent;
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartViewModel;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView;
import ch.blick.news.widgets.widgets.toplist.ui.TopListView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * The raw Function1 type means callers see Object in and Object out. Agreement between selector,
 * target and argument is kept only by whoever constructs the instance.
 */
public final class BoundEventHandler implements Function1 {

    /**
     * Chooses the helper in invoke. Values 0 to 28 map to their own case, and every other value,
     * including negatives, falls to the search tracking helper in the default branch.
     */
    public final /* synthetic */ int selector;
    /**
     * Bound first argument for the selected helper. Its required type differs per selector, so a
     * target of the wrong class fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final /* synthetic */ Object target;

    /**
     * Takes the target before the selector. For example, new BoundEventHandler(source, 0) routes
     * every later call to the home page handler with source as its first argument.
     */
    public BoundEventHandler(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int selector = this.selector;
        Object target = this.target;
        // Each case casts input to the parameter type its helper takes. A null input passes the
        // cast and reaches the helper as null, while a non-null value of another type throws
        // ClassCastException before the helper is called.
        switch (selector) {
            case 0:
                // Selector 0 hands a Page to the home paging source that was bound as the target.
                return HomePagingSource.handlePage((HomePagingSource) target, (Page) input);
            case 1:
                return LinkCarouselTileViewHolder.onTileClick((LinkCarouselTileViewModel) target, (View) input);
            case 2:
                return InAppBrowserWebViewFragment.forwardScreenResult$lambda$20((InAppBrowserWebViewFragment) target, (ScreenResult) input);
            case 3:
                return BitesRemoteDataSource.asFlowable$lambda$2((BitesRemoteDataSource) target, (Flowable) input);
            case 4:
                return TopicPageRepositoryImpl.storeCurrentPage$lambda$1((TopicPageRepositoryImpl) target, (TopicPage) input);
            case 5:
                return MenuItemView.onExpandedChanged$lambda$3((MenuItemView) target, (Boolean) input);
            case 6:
                return InitializeCmpUseCase.onInitializationError$lambda$13((InitializeCmpUseCase) target, (Throwable) input);
            case 7:
                return PianoTokenRepository.storeToken$lambda$5((PianoTokenRepository) target, (String) input);
            case 8:
                return FentenoContainerViewModel.createFentenoView$lambda$6((FentenoContainerViewModel) target, (FentenoEvent) input);
            case 9:
                return PianoInlineViewModel.createTemplateEvent$lambda$1((PianoInlineViewModel) target, (PianoTemplateEvent) input);
            case 10:
                return ToolInfogramView.updateLoading((ToolInfogramView) target, (Boolean) input);
            case 11:
                // Here and in cases 12 and 14, the target is not an instance of the class that
                // owns the helper. It is a captured value (an Observable, a Single or a round
                // selection event) that the helper receives alongside the incoming value.
                return CydeVoController.filterProgressAfterStartEvent$lambda$6((Observable) target, (CydeVoBiteVideoStartEvent) input);
            case 12:
                return SportEntityScheduleController.onRoundSelected((Single) target, (SportEntityScheduleEvent.RoundSelected) input);
            case 13:
                return SportEntityScheduleController.handleSchedulePair((SportEntityScheduleController) target, (Pair) input);
            case 14:
                return SportEntityScheduleController.selectRound((SportEntityScheduleEvent.RoundSelected) target,
                        (SportSeasonSchedule) input);
            case 15:
                return AdBrandStudioView.createWebViewClient$lambda$4((AdBrandStudioView) target, (View) input);
            case 16:
                return PodcastPodigeeView.setup$lambda$2((PodcastPodigeeView) target, (Boolean) input);
            case 17:
                // The target is a view model although the helper belongs to the controller class,
                // as in case 25, so the constructor must receive the view model for this selector.
                return SportGameStartController.applySportEvent$lambda$11((SportGameStartViewModel) target, (SportEvent) input);
            case 18:
                return SettingsPushNotificationsFragment.onViewCreated$lambda$2((SettingsPushNotificationsFragment) target, (View) input);
            case 19:
                return PollsRiddleView.showLoadingIndicatorStatic$lambda$34((PollsRiddleView) target, (Boolean) input);
            case 20:
                return CydeVoPagingSource.syncBitesOf((CydeVoPagingSource) target, (List) input);
            case 21:
                return LoadMoreAnswersViewHolder.onButtonClick$lambda$4((LoadMoreAnswersViewHolder) target, (View) input);
            case 22:
                return TopicContentTabsViewModel.getOptionalTabAt$lambda$2((TopicContentTabsViewModel) target, (Integer) input);
            case 23:
                return TopListView.updateLoading$lambda$5((TopListView) target, (Boolean) input);
            case 24:
                return TopicEntityViewHolder.onEntityClick$lambda$2((TopicEntityViewHolder) target, (View) input);
            case 25:
                return CydeVoAdView.bindCloseClick$lambda$2((CydeVoAdViewModel) target, (View) input);
            case 26:
                return SearchRemoteDataSource.asFlowable$lambda$2((SearchRemoteDataSource) target, (Flowable) input);
            case 27:
                return TopicFollowedAddButtonViewHolder.onItemClick$lambda$0((TopicFollowedAddButtonViewHolder) target, (View) input);
            case 28:
                return AiArticleSummaryView.onSummaryClick((AiArticleSummaryView) target, (View) input);
            // Selector 29 lands here, but so does any unlisted value. Such a value reaches this
            // helper and fails with ClassCastException unless the target is a
            // SearchTrackingEventDispatcher.
            default:
                return SearchTrackingEventDispatcher.onTeaserClicked$lambda$3$lambda$0((SearchTrackingEventDispatcher) target,
                        (SearchTeaserListItemClickEvent) input);
        }
    }
}
