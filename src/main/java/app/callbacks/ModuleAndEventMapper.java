/*
 * Sends one argument to one of thirty static handlers, chosen by an integer id fixed at
 * construction, so that a single class can act as many unrelated one-argument functions for sport
 * schedules, settings, articles, topic lists, CydeVo paging and Piano tracking. invoke casts the
 * argument to the type that id's handler expects and returns the handler's result unchanged.
 * SwitchingConsumerFunction's apply passes a ModuleAndEventMapper, together with each stream
 * value, to SportEntityScheduleController.applyMapper or applySecondMapper.
 */
package app.callbacks;

import ch.blick.news.base.share.ui.ShareDialogEvent;
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel;
import ch.blick.news.cydevo.ui.di.CydeVoUiModuleKt;
import ch.blick.news.cydevo.ui.paging.CydeVoPagingSource;
import ch.blick.news.news.article.blu.dispatcher.ArticleTrackingEventDispatcher;
import ch.blick.news.news.article.ui.ArticleNavigationBackEvent;
import ch.blick.news.news.blu.controller.ralrafen.RalraFenController;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.news.blu.controller.sport.gamestart.SportGameStartController;
import ch.blick.news.news.blu.controller.sport.heimspiel.lineups.SportHeimspielLineupsController;
import ch.blick.news.news.piano.di.PianoModuleKt;
import ch.blick.news.news.piano.domain.PianoExperienceEvent;
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher;
import ch.blick.news.news.piano.ui.PianoOverlayTemplateEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.pushNotifications.ui.TagsChangedUiEvent;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.settings.domain.entity.Settings;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment;
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel;
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel;
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsEvent;

import io.piano.android.composer.model.Event;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The id is the only state, so two instances built with the same id behave the same.
 */
public final /* synthetic */ class ModuleAndEventMapper implements Function1 {
    /**
     * Every invoke call reads this value, and since it is final an instance keeps one handler for
     * its whole life; the explicit branches cover 0 to 28.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * The id is not checked here, so a value outside 0 to 28 only shows up later, as the default
     * branch in invoke.
     */
    public /* synthetic */ ModuleAndEventMapper(int i) {
        this.$r8$classId = i;
    }

    /**
     * The argument is cast with no instanceof check, so passing a Settings to an instance built
     * with id 0 throws ClassCastException instead of returning a value. The method returns Object,
     * so any primitive result from a handler comes back boxed.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 2 and 5 receive a Koin Module to configure. The others take UI events, view models,
        // settings, Booleans, lists or RalraFen actions. Id 29, any higher id and any negative id
        // all reach isClickOverlay.
        switch (this.$r8$classId) {
            case 0:
                return SportEntityScheduleController.mapWidgetsInserted((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 1:
                return SportEntityScheduleController.mapScheduleViewModel((SportEntityScheduleViewModel) obj);
            // Ids 2 and 5 both take a Koin Module but call different configuration functions, so
            // swapping the ids would run the other feature's module setup.
            case 2:
                return PianoModuleKt.definePianoModule((org.koin.core.module.Module) obj);
            case 3:
                return SettingsMainViewModel.startScreenOf((Settings) obj);
            // Example: new ModuleAndEventMapper(4).invoke(settings) skips cases 0 to 3 and returns
            // SettingsMainViewModel.themeOf(settings); with id 3, the same Settings goes to
            // startScreenOf.
            case 4:
                return SettingsMainViewModel.themeOf((Settings) obj);
            case 5:
                return CydeVoUiModuleKt.configureModule((org.koin.core.module.Module) obj);
            case 6:
                return ArticleTrackingEventDispatcher.isNavigationBackEvent((ArticleNavigationBackEvent) obj);
            case 7:
                return ArticleTrackingEventDispatcher.isAppShareClick((ShareDialogEvent.AppClick) obj);
            case 8:
                return ArticleTrackingEventDispatcher.isArticleSharingCopyEvent((ShareDialogEvent.CopyClick) obj);
            case 9:
                return SportGameStartController.extractGameStartViewModels((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 10:
                return SportGameStartController.getModelId((SportGameStartViewModel) obj);
            case 11:
                return SettingsPushNotificationsFragment.handleBooleanResult((Boolean) obj);
            case 12:
                return SettingsPushNotificationsViewModel.getTagsMapOf((TagsChangedUiEvent) obj);
            case 13:
                return SettingsPushNotificationsViewModel.negateBoolean((Boolean) obj);
            case 14:
                return SettingsPushNotificationsViewModel.negateBoxedBoolean((Boolean) obj);
            case 15:
                return TopicContentListViewModel.hasRalraFenTopWidgetFromList((List) obj);
            // Ids 15 to 23 all serve TopicContentListViewModel, and ids 16 to 23 each take a
            // different RalraFenController action class, so the id must match the action type in
            // the stream or the cast fails.
            case 16:
                return TopicContentListViewModel.getHideFirstPageLoadingIndicatorId((RalraFenController.HideRalraFenFirstPageLoadingIndicatorAction) obj);
            case 17:
                return TopicContentListViewModel.getInsertFirstRalraFenPage((RalraFenController.InsertFirstRalraFenPageAction) obj);
            case 18:
                return TopicContentListViewModel.mapInsertNewestPage((RalraFenController.InsertNewestRalraFenPageAction) obj);
            case 19:
                return TopicContentListViewModel.getInsertOlderPage((RalraFenController.InsertOlderRalraFenPageAction) obj);
            case 20:
                return TopicContentListViewModel.getShowFirstPageLoadingIndicatorId((RalraFenController.ShowRalraFenFirstPageLoadingIndicatorAction) obj);
            case 21:
                return TopicContentListViewModel.getShowNextPageLoadingIndicatorId((RalraFenController.ShowRalraFenNextPageLoadingIndicatorAction) obj);
            case 22:
                return TopicContentListViewModel.getScrollToTopCtaButtonId((RalraFenController.ShowRalraFenScrollToTopCtaButtonAction) obj);
            case 23:
                return TopicContentListViewModel.getHideNextPageLoadingIndicatorId((RalraFenController.HideRalraFenNextPageLoadingIndicatorAction) obj);
            case 24:
                return CydeVoPagingSource.wrapModelInList((CydeVoBiteModel) obj);
            case 25:
                return CydeVoPagingSource.extractBites((Recommendations) obj);
            case 26:
                return SportHeimspielLineupsController.mapRedirectToLink((SportHeimspielLineupsEvent.Redirect) obj);
            case 27:
                return PianoTrackingEventDispatcher.toEvent((PianoExperienceEvent) obj);
            // Id 28 takes the Piano composer library's Event type, not an app event, whereas id 27
            // takes a PianoExperienceEvent.
            case 28:
                return PianoTrackingEventDispatcher.isModalEvent((Event) obj);
            default:
                return PianoTrackingEventDispatcher.isClickOverlay((PianoOverlayTemplateEvent) obj);
        }
    }
}
