/*
 * Wraps one call on a given receiver as a Kotlin Function0, so it can be passed wherever a
 * zero-argument supplier is expected. The selector, fixed at construction, picks which static
 * helper receives the target, and invoke returns that helper's result unchanged. Nothing is cached
 * here, so each invoke repeats the call, and any memoization belongs to the caller. The target
 * must be an instance of the class the selected case casts to, or invoke throws
 * ClassCastException.
 */
package app.dispatch;

import ch.blick.news.base.ui.ScopeBottomSheetDialogFragment;
import ch.blick.news.base.ui.ScopeDialogFragment;
import ch.blick.news.base.ui.ScopeNestedFragment;
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier;
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository;
import ch.blick.news.news.article.blu.dispatcher.ArticleTrackingEventDispatcher;
import ch.blick.news.news.blu.controller.sport.banner.SportBannerController;
import ch.blick.news.news.commenting.data.dto.mapper.AuthorDtoMapper;
import ch.blick.news.news.commenting.ui.CommentingFragment;
import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher;
import ch.blick.news.news.menu.ui.MenuViewModel;
import ch.blick.news.settings.data.repository.SettingsRepositoryImpl;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.add.competitionFilter.TopicAddCompetitionFilterItemDecoration;
import ch.blick.news.topic.ui.add.recyclerView.TopicAddItemDecoration;
import ch.blick.news.widgets.widgets.ads.brandstudio.ui.AdBrandStudioViewModel;
import ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview.LinkCarouselItemDecoration;
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel;
import ch.blick.news.widgets.widgets.listicletitle.ui.ListicleTitleViewModel;
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView;
import ch.blick.news.widgets.widgets.paywall.header.ui.FentenoHeaderViewModel;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerViewModel;
import ch.blick.news.widgets.widgets.teaser.toivideo.ui.TeaserToiVideoViewModel;
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView;
import ch.blick.news.widgets.widgets.timestamps.ui.TimestampsViewModel;
import ch.blick.news.widgets.widgets.title.ui.TitleViewModel;

import kotlin.jvm.functions.Function0;

public final class InstanceDispatchFunction implements Function0 {

    /**
     * Values 0 to 28 each have their own case. Any other value, including a negative one, falls to
     * the default case.
     */
    public final int selector;
    /**
     * Stored as Object. Its type is checked only by the cast inside invoke, so a mismatch surfaces
     * on the first invoke, not at construction.
     */
    public final Object target;

    /**
     * Neither argument is validated. A null target passes any cast and reaches the chosen helper
     * as null.
     */
    public InstanceDispatchFunction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The fields are read once into locals, and the switch then works only on these copies.
        final int choice = this.selector;
        final Object receiver = this.target;
        // The switch expression is returned as Object, so a helper that returns a primitive has
        // its result boxed.
        return switch (choice) {
            // Cases 0 to 2 call methods with the same name on three different fragment classes.
            // The selector must match the target's actual class, because the helpers cannot be
            // swapped for one another.
            case 0 -> ScopeBottomSheetDialogFragment.createFragmentScope((ScopeBottomSheetDialogFragment) receiver);
            case 1 -> ScopeDialogFragment.createFragmentScope((ScopeDialogFragment) receiver);
            case 2 -> ScopeNestedFragment.createFragmentScope((ScopeNestedFragment) receiver);
            case 3 -> HomeTrackingEventDispatcher.observeOnComputation((HomeTrackingEventDispatcher) receiver);
            // Selectors 4, 25 and 26 all call computeSpacing, but each on a different decoration
            // class, so the receiver's type decides which selector is valid.
            case 4 -> LinkCarouselItemDecoration.computeSpacing((LinkCarouselItemDecoration) receiver);
            case 5 -> FentenoView.releaseViewModelFromLambda((FentenoView) receiver);
            case 6 -> FentenoViewModel.eventListenerOf((FentenoViewModel) receiver);
            case 7 -> LinkCarouselTileViewModel.createLayout((LinkCarouselTileViewModel) receiver);
            case 8 -> SportLiveActivityRepository.createDataSource((SportLiveActivityRepository) receiver);
            case 9 -> ListicleTitleViewModel.createLayout((ListicleTitleViewModel) receiver);
            case 10 -> TeaserToiPlayerView.createPlayerStatic((TeaserToiPlayerView) receiver);
            case 11 -> TeaserToiPlayerViewModel.layoutOf((TeaserToiPlayerViewModel) receiver);
            case 12 -> SettingsRepositoryImpl.createPreferences((SettingsRepositoryImpl) receiver);
            case 13 -> MoreAboutView.getScrollListenerFor((MoreAboutView) receiver);
            case 14 -> TeaserToiVideoViewModel.layoutFor((TeaserToiVideoViewModel) receiver);
            case 15 -> ProcessLifecycleEventNotifier.createObserver((ProcessLifecycleEventNotifier) receiver);
            case 16 -> SportBannerController.createDisposable((SportBannerController) receiver);
            case 17 -> AuthorDtoMapper.createFormatter((AuthorDtoMapper) receiver);
            // Whatever list or object the helper builds is returned as is. No copy is made here.
            case 18 -> MenuViewModel.buildItemsFor((MenuViewModel) receiver);
            case 19 -> TextBoxView.getDefaultMarginPxOf((TextBoxView) receiver);
            case 20 -> TopicFragment.createParametersHolderBridge((TopicFragment) receiver);
            case 21 -> FentenoHeaderViewModel.layoutOf((FentenoHeaderViewModel) receiver);
            case 22 -> TimestampsViewModel.getLayoutOf((TimestampsViewModel) receiver);
            case 23 -> TitleViewModel.resolveLayout((TitleViewModel) receiver);
            case 24 -> CommentingFragment.createParametersHolder((CommentingFragment) receiver);
            case 25 -> TopicAddCompetitionFilterItemDecoration.computeSpacing((TopicAddCompetitionFilterItemDecoration) receiver);
            case 26 -> TopicAddItemDecoration.computeSpacing((TopicAddItemDecoration) receiver);
            case 27 -> AdBrandStudioViewModel.layoutOf((AdBrandStudioViewModel) receiver);
            case 28 -> ArticleTrackingEventDispatcher.observeEvents((ArticleTrackingEventDispatcher) receiver);
            // Reached by any selector outside 0 to 28. A mistyped selector therefore lands here
            // and fails the cast unless the target happens to be this fragment type.
            default -> SettingsPushNotificationsFragment.createParametersHolder((SettingsPushNotificationsFragment) receiver);
        };
    }
}
