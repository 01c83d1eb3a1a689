/*
 * Routes one two-argument invoke to one of thirty static functions, chosen by the index fixed when
 * the instance is built. Indices 0 to 16 and 18 to 24 pass a Koin Scope and ParametersHolder to
 * provider functions in several dependency modules. Index 17, 25 to 28 and the default branch
 * instead pass view models, events, a list and a map to controller helpers. The immutable index is
 * the only state, so one instance can be invoked any number of times, but each call must supply
 * arguments whose runtime types match its case or the cast throws ClassCastException.
 */
package t7;

import ch.blick.news.news.blu.controller.pianoContainer.PianoContainerController;
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineController;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerControllerEvent;
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController;
import ch.blick.news.news.di.WidgetCoordinatorModuleKt;
import ch.blick.news.news.domain.di.NewsDomainModuleKt;
import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.pushNotifications.ui.di.PushNotificationsUiModuleKt;
import ch.blick.news.subscription.data.di.SubscriptionDataModuleKt;
import ch.blick.news.userData.di.UserModuleKt;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineTemplateShownEvent;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel;
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleIsSetEvent;
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleViewModel;
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeEvent;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Two-argument function that picks its target by index; argument types depend on the index.
public final class ModuleFunctionDispatcher implements Function2 {
    /**
     * Selects the branch in invoke; it is final and set once, so a given instance always calls the
     * same target.
     */
    public final int index;

    /**
     * No range check is made: any int is accepted, and values outside 0 to 28 reach the default
     * branch rather than failing here.
     */
    public ModuleFunctionDispatcher(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Unlike the sibling factories, casts are done inside each case, because the expected
        // argument types change from one case to the next.
        switch (i) {
            // Cases 0 to 16 all forward the (Scope, ParametersHolder) pair to
            // WidgetCoordinatorModuleKt providers, the two-argument shape Koin uses for a
            // definition.
            case 0:
                return WidgetCoordinatorModuleKt.provideToolInfogramController((Scope) obj, (ParametersHolder) obj2);
            case 1:
                return WidgetCoordinatorModuleKt.provideTopicFmtFollowingOnboardingController((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return WidgetCoordinatorModuleKt.provideTopicFmtOverviewController((Scope) obj, (ParametersHolder) obj2);
            case 3:
                return WidgetCoordinatorModuleKt.provideTopListController((Scope) obj, (ParametersHolder) obj2);
            case 4:
                return WidgetCoordinatorModuleKt.provideTopThemenController((Scope) obj, (ParametersHolder) obj2);
            case 5:
                return WidgetCoordinatorModuleKt.provideVideoCarouselController((Scope) obj, (ParametersHolder) obj2);
            case 6:
                return WidgetCoordinatorModuleKt.provideVideoPlayerController((Scope) obj, (ParametersHolder) obj2);
            case 7:
                return WidgetCoordinatorModuleKt.provideVideoPlaylistController((Scope) obj, (ParametersHolder) obj2);
            case 8:
                return WidgetCoordinatorModuleKt.provideVideoVimeoController((Scope) obj, (ParametersHolder) obj2);
            case 9:
                return WidgetCoordinatorModuleKt.provideSolroRiaController((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return WidgetCoordinatorModuleKt.provideEmbeddedContentController((Scope) obj, (ParametersHolder) obj2);
            case 11:
                return WidgetCoordinatorModuleKt.provideVideoYoutubeController((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return WidgetCoordinatorModuleKt.provideVideoZattooController((Scope) obj, (ParametersHolder) obj2);
            case 13:
                return WidgetCoordinatorModuleKt.provideBrandBoxController((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return WidgetCoordinatorModuleKt.provideBundleHeaderController((Scope) obj, (ParametersHolder) obj2);
            case 15:
                return WidgetCoordinatorModuleKt.provideExpandableTextController((Scope) obj, (ParametersHolder) obj2);
            case 16:
                return WidgetCoordinatorModuleKt.provideFormHearkenController((Scope) obj, (ParametersHolder) obj2);
            case 17:
                // The one case in the first run that is not a provider: an instance with index 17
                // must be invoked with a playlist title view model and a title-set event, not with
                // a Scope.
                return VideoPlaylistController.onPlaylistTitleIsSet((VideoPlaylistTitleViewModel) obj, (VideoPlaylistTitleIsSetEvent) obj2);
            case 18:
                // Cases 18 to 24 return to the Scope and ParametersHolder shape, spread over the
                // push notification, subscription, user and domain modules.
                return PushNotificationsUiModuleKt.providePushNotificationsViewModel((Scope) obj, (ParametersHolder) obj2);
            case 19:
                return PushNotificationsUiModuleKt.providePushNotificationsTracker((Scope) obj, (ParametersHolder) obj2);
            case 20:
                return SubscriptionDataModuleKt.provideSubscriptionRepository((Scope) obj, (ParametersHolder) obj2);
            case 21:
                return SubscriptionDataModuleKt.provideSubscriptionDataSource((Scope) obj, (ParametersHolder) obj2);
            case 22:
                return UserModuleKt.provideRemoteDataSource((Scope) obj, (ParametersHolder) obj2);
            case 23:
                return UserModuleKt.provideRemoteService((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return NewsDomainModuleKt.provideNewsDomainConfiguration((Scope) obj, (ParametersHolder) obj2);
            case 25:
                // Raw List and Map casts check only the container type, so wrong element types
                // show up only inside combineListWithMap or later.
                List list = (List) obj;
                return PianoContainerController.combineListWithMap(list, (Map) obj2);
            case 26:
                // Cases 26 to 28 all take ScreenViewModels as the second argument and differ only
                // in the event type expected first.
                return VideoYoutubeController.collectLifecycleViewModels((LifecycleEvent) obj, (ScreenViewModels) obj2);
            case 27:
                return VideoYoutubeController.applyPlayEvent((VideoYoutubeEvent.Play) obj, (ScreenViewModels) obj2);
            case 28:
                return VideoYoutubeController.collectVideoViewModelsOnStart((VideoPlayerControllerEvent.VideoStarted) obj, (ScreenViewModels) obj2);
            // Takes index 29 and every value outside 0 to 28, so index -1 or 99 also call
            // PianoInlineController.shownEventFor.
            default:
                return PianoInlineController.shownEventFor((PianoInlineViewModel) obj, (PianoInlineTemplateShownEvent) obj2);
        }
    }
}
