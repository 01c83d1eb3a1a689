/*
 * Provides thirty no-argument factories behind one Function0, chosen by $r8$classId, returning
 * things such as subjects, disposables, modules, metadata and initial state for CydeVo, settings,
 * topic, top-list, ad and comment screens. invoke takes no input and returns what the selected
 * static method returns, so whether each call yields a new object is decided by that method, not
 * here.
 */
package app.functions;

import ch.blick.news.cydevo.ui.controller.CydeVoController;
import ch.blick.news.cydevo.ui.ui.CydeVoFragment;
import ch.blick.news.cydevo.ui.ui.CydeVoViewModel;
import ch.blick.news.news.News;
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel;
import ch.blick.news.news.search.blu.provider.SearchMetadataProvider;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel;
import ch.blick.news.settings.ui.pushNotifications.blu.provider.SettingsPushNotificationsMetadataProvider;
import ch.blick.news.sport.data.SportData;
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel;
import ch.blick.news.topic.ui.followed.TopicFollowedFragment;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsViewModel;
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexView$loadWelcomeAd$1$1;
import ch.blick.news.widgets.widgets.ads.welcome.ui.DorneVexViewModel;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel;
import ch.blick.news.widgets.widgets.toplist.ui.TopListView;
import ch.blick.news.widgets.widgets.toplist.ui.TopListViewModel;

import kotlin.jvm.functions.Function0;

/**
 * The id is the only state, so two instances with the same id call the same factory.
 */
public final /* synthetic */ class SwitchingSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;

    /**
     * The id is not checked; values outside 0 to 28 are accepted and later reach the default
     * branch.
     */
    public /* synthetic */ SwitchingSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new SwitchingSupplier(22).invoke() returns SportData.createModule(), while id 1
        // returns News.createModule(); these build modules for different features, so the ids
        // cannot be swapped.
        switch (this.$r8$classId) {
            case 0:
                return CydeVoController.newActionSubject();
            case 1:
                return News.createModule();
            case 2:
                return SettingsMainViewModel.publishSubjectFactory();
            case 3:
                return SettingsMainViewModel.behaviorSubjectFactory();
            case 4:
                return SettingsPushNotificationsViewModel.createPublishSubject();
            case 5:
                return SettingsPushNotificationsViewModel.newBehaviorSubject();
            case 6:
                return TopicContentListViewModel.getDefaultName();
            case 7:
                return TopicContentListViewModel.createSubjectForEvents();
            case 8:
                return TopicContentListViewModel.createBehaviorSubjectPublic();
            case 9:
                return GalviLinTeadsViewModel.createPlacementSubject();
            case 10:
                return TopicFmtOverviewViewModel.createStateSubject();
            case 11:
                return LoadMoreAnswersViewModel.createInitialState();
            case 12:
                return SettingsPushNotificationsMetadataProvider.defaultMetadata();
            case 13:
                return TopicContentTabsViewModel.getDescription();
            case 14:
                return TopicContentTabsViewModel.createSubject();
            case 15:
                return TopListView.newDisposables();
            case 16:
                return TopListViewModel.newItemsSubject();
            case 17:
                return TopListViewModel.newVisibilitySubject();
            case 18:
                return CydeVoFragment.provideDisposables();
            case 19:
                return CydeVoViewModel.getActionObservable();
            case 20:
                return CydeVoViewModel.createBehaviorSubject();
            case 21:
                return SearchMetadataProvider.defaultMetadata();
            case 22:
                return SportData.createModule();
            case 23:
                return DorneVexView$loadWelcomeAd$1$1.emptyCallback();
            case 24:
                return DorneVexViewModel.createPublishSubject();
            case 25:
                return TopicFollowedFragment.forwardDisposables();
            case 26:
                return TopicFollowedFragment.forwardPublishSubject();
            case 27:
                return TopicFollowedViewModel.newPublishSubject();
            case 28:
                return TopicFollowedViewModel.createDisposables();
            // Id 29, any higher id and any negative id all return
            // TopicFollowedViewModel.createLoadingSubject(), because the switch has no failing
            // branch.
            default:
                return TopicFollowedViewModel.createLoadingSubject();
        }
    }
}
