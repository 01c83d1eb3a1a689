/*
 * Adapts a set of unrelated static functions to Kotlin's one-argument Function1 shape, so one
 * class can stand in for any of them wherever a lambda is expected. The integer given to the
 * constructor picks the target once. Every later invoke casts its argument to that target's
 * parameter type and returns the target's result unchanged as an Object. Instances hold no other
 * state, so one instance can be invoked repeatedly and by several callers. RxDispatcher in this
 * document receives EventMapper instances as its handler and passes them on to controller and
 * view-model helpers.
 */
package app.mapping.functions;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel;
import ch.blick.news.seldato.ui.controls.ControlsView;
import ch.blick.news.seldato.ui.controls.ControlsViewModel;
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier;
import ch.blick.news.tallelin.ui.di.TallelinUiModuleKt;
import ch.blick.news.news.blu.controller.htmlTable.HtmlTableController;
import ch.blick.news.news.blu.controller.htmlTextBody.HtmlTextBodyController;
import ch.blick.news.news.blu.controller.image.gallery.ImageGalleryController;
import ch.blick.news.news.blu.controller.topThemen.TopThemenController;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListCloseClickEvent;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListEventClickEvent;
import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository;
import ch.blick.news.pushNotifications.ui.TagsChangedUiEvent;
import ch.blick.news.sport.domain.entity.event.SportEventHockey;
import ch.blick.news.submodule.pushNotifications.PushNotificationsProcessLifecycleEventNotifierImpl;
import ch.blick.news.ui.onboarding.push.OnboardingPushFragment;
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel;
import ch.blick.news.widgets.widgets.htmltable.di.HtmlTableModuleKt;
import ch.blick.news.widgets.widgets.htmltable.event.HtmlTableLinkClickEvent;
import ch.blick.news.widgets.widgets.htmltextbody.event.HtmlTextBodyLinkClickEvent;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryEvent;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyLayoutMapper;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel;
import ch.blick.news.widgets.widgets.topthemen.event.TopThemenItemClickEvent;

import io.fenteno.models.PLYInternalPresentation;
import io.fenteno.views.flows.PLYFlowManager;
import io.reactivex.observables.GroupedObservable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.definition.BeanDefinition;

/**
 * Implements the raw Function1 type, so the compiler checks neither the argument type nor the
 * result type. A mismatch between the argument and the selected case shows up only at run time, as
 * a ClassCastException from the cast inside invoke.
 */
public final class EventMapper implements Function1 {
    /**
     * Selects the target function and is fixed at construction, so an instance never changes which
     * function it wraps. Values 0 to 28 each have their own case; every other value, including
     * negatives and anything above 28, falls to the GroupedObservable branch.
     */
    public final int kind;

    public EventMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The switch runs again on every call rather than being resolved once. Example: kind 13
        // casts obj to HtmlTextBodyLinkClickEvent and returns whatever
        // HtmlTextBodyController.extractLink yields; passing a Link to that instance fails the
        // cast, because Link is handled by kinds 14 and 15.
        switch (this.kind) {
            case 0:
                return SportScoreboardHockeyLayoutMapper.formatPeriod((SportEventHockey.Score.Period) obj);
            case 1:
                return SeldaToPlayerViewModel.mapUnit((Unit) obj);
            case 2:
                return HtmlTableController.extractLink((HtmlTableLinkClickEvent) obj);
            case 3:
                return TopThemenController.linkFromClick((TopThemenItemClickEvent) obj);
            case 4:
                return TrackingDebugViewModel.mapListEvent((TrackingDebugViewListEventClickEvent) obj);
            case 5:
                return TrackingDebugViewModel.mapListClose((TrackingDebugViewListCloseClickEvent) obj);
            case 6:
                // Kinds 6, 7 and 8 all take a Boolean but route to three different functions, so
                // the argument type alone does not tell which kind an instance needs.
                return OnboardingPushFragment.toBoolean((Boolean) obj);
            case 7:
                return OnboardingPushViewModel.mapFlagValue((Boolean) obj);
            case 8:
                return OnboardingPushViewModel.invertFlagValue((Boolean) obj);
            case 9:
                return OnboardingPushViewModel.mapEventToTags((TagsChangedUiEvent) obj);
            case 10:
                return PLYFlowManager.a((PLYInternalPresentation) obj);
            case 11:
                // Kinds 11, 12 and 18 all accept a Koin Module, and each forwards it to a
                // different function.
                return KoinApplicationExtKt.a((org.koin.core.module.Module) obj);
            case 12:
                return TallelinUiModuleKt.defineTallelinUiModule((org.koin.core.module.Module) obj);
            case 13:
                return HtmlTextBodyController.extractLink((HtmlTextBodyLinkClickEvent) obj);
            case 14:
                return HtmlTextBodyController.isPath((Link) obj);
            case 15:
                return HtmlTextBodyController.asPath((Link) obj);
            case 16:
                return SingleWidgetViewModelRepository.logUpdate((List) obj);
            case 17:
                return PushNotificationsProcessLifecycleEventNotifierImpl.mapAppOnForegroundEvent((ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent) obj);
            case 18:
                return HtmlTableModuleKt.registerMapperAdapter((org.koin.core.module.Module) obj);
            case 19:
                return HtmlTableModuleKt.bindMapperAdapter((BeanDefinition) obj);
            case 20:
                return ControlsViewModel.mapVisibilityLayout((ControlsView.VisibilityLayout) obj);
            case 21:
                return ImageGalleryController.bridgeDisposeViewModels((List) obj);
            case 22:
                return ImageGalleryController.bridgeCreditClick((ImageGalleryEvent.CreditClick) obj);
            case 23:
                return ImageGalleryController.bridgeCreditLink((ImageGalleryEvent.CreditClick) obj);
            case 24:
                return TopicFmtOverviewController.isVisibilityEvent((LifecycleEvent) obj);
            case 25:
                return TopicFmtOverviewController.filterInsertedTopicViewModels((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 26:
                return TopicFmtOverviewController.getViewModelTitle((TopicFmtOverviewViewModel) obj);
            case 27:
                return TopicFmtOverviewController.isShownOrStarted((LifecycleEvent) obj);
            case 28:
                return TopicFmtOverviewController.getViewModelKey((TopicFmtOverviewController.ViewModelWithStateClass) obj);
            default:
                // Reached for kind 29 and for any kind without its own case, so a mistyped kind
                // does not fail at construction; it fails here when obj is not a
                // GroupedObservable.
                return TopicFmtOverviewController.mapGroupedObservable((GroupedObservable) obj);
        }
    }
}
