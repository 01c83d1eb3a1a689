/*
 * Adapts a set of static one-argument functions to Kotlin's Function1, so that one class can fill
 * many roles. The selector is fixed at construction and picks the function that invoke calls. The
 * argument is cast to that function's parameter type, so each selector must be paired with a
 * matching argument; a mismatch throws ClassCastException only when invoke runs. Besides player
 * events, the table includes Koin Module and BeanDefinition calls, PushNotificationsViewModel
 * checks over a Set and a TextView read. ExtendedDispatcher and ForwardingDispatcher hold
 * instances of this class as targets for some of their branches.
 */
package app.ui.callbacks2;

import android.widget.TextView;

import androidx.datastore.core.CorruptionException;

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsClickEvent;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsImpressionEvent;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.di.WidgetCoordinatorModuleKt;
import ch.blick.news.pushNotifications.ui.PushNotificationsViewModel;
import ch.blick.news.widgets.widgets.image.gallery.di.ImageGalleryModuleKt;
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;

import com.google.firebase.sessions.FirebaseSessionsComponent;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

/**
 * Holds no state apart from the selector, so one instance can be shared by any number of callers
 * that use the same selector.
 */
public final class EventMapper implements Function1 {

    // Chooses which mapping function this instance runs.
    public final int selector;

    /**
     * The selector is not checked here. Any int is accepted, and values outside 0 to 28 reach the
     * last branch of invoke.
     */
    public EventMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, selector 6 with a String argument returns stringToKey of that string.
        // Selector 6 with a Pair argument instead fails at the String cast before anything is
        // called.
        switch (this.selector) {
            case 0:
                return VideoPlayerController.onRecommendationClick((SeldaToPlayerRecommendationsClickEvent) obj);
            case 1:
                return VideoPlayerController.seldaToPlayerState((VideoPlayerEvent.SeldaToEvent) obj);
            case 2:
                return VideoPlayerController.seldaToSeconds((VideoPlayerEvent.SeldaToEvent) obj);
            case 3:
                return VideoPlayerController.impressionModel((SeldaToPlayerRecommendationsImpressionEvent) obj);
            case 4:
                return VideoPlayerController.nextPlaylistItemKey((VideoPlayerController.VideoPlayerWithNextPlaylistItem) obj);
            case 5:
                return VideoPlayerController.onRecommendationImpression((SeldaToPlayerRecommendationsImpressionEvent) obj);
            case 6:
                return VideoPlayerController.stringToKey((String) obj);
            case 7:
                return VideoPlayerController.onSeldaToEvent((VideoPlayerEvent.SeldaToEvent) obj);
            case 8:
                return VideoPlayerController.viewCreatedModel((VideoPlayerEvent.SeldaToPlayerViewCreated) obj);
            case 9:
                return VideoPlayerController.playClickModel((VideoPlayerEvent.PlayClick) obj);
            case 10:
                return VideoPlayerController.nextPlaylistItemModel((VideoPlayerController.VideoPlayerWithNextPlaylistItem) obj);
            case 11:
                // Selector 11 calls through the Companion object rather than a static member. The
                // Pair is cast as a raw type, so its component types are not checked at this
                // point.
                return VideoPlayerController.Companion.pairKey((Pair) obj);
            case 12:
                // Selectors 12 to 14 and 27 receive a Koin Module or BeanDefinition instead of a
                // player event, and return whatever the called function returns.
                return NewsModuleKt.registerNewsModule((Module) obj);
            case 13:
                return NewsModuleKt.bindScreenResultListener((BeanDefinition) obj);
            case 14:
                return WidgetCoordinatorModuleKt.registerControllerModule((Module) obj);
            case 15:
                // Selectors 15 to 26 all take a raw Set, and each hands it to a separate
                // PushNotificationsViewModel function. The element type of the set is not checked
                // by this cast.
                return PushNotificationsViewModel.isEconomyTagged((Set) obj);
            case 16:
                return PushNotificationsViewModel.isPeopleTagged((Set) obj);
            case 17:
                return PushNotificationsViewModel.isPoliticsTagged((Set) obj);
            case 18:
                return PushNotificationsViewModel.isBreakingNewsTagged((Set) obj);
            case 19:
                return PushNotificationsViewModel.isNewsTagged((Set) obj);
            case 20:
                return PushNotificationsViewModel.isRacingTagged((Set) obj);
            case 21:
                return PushNotificationsViewModel.isSkiTagged((Set) obj);
            case 22:
                return PushNotificationsViewModel.isSoccerTagged((Set) obj);
            case 23:
                return PushNotificationsViewModel.isHockeyTagged((Set) obj);
            case 24:
                return PushNotificationsViewModel.isTennisTagged((Set) obj);
            case 25:
                return PushNotificationsViewModel.isSportOtherTagged((Set) obj);
            case 26:
                return PushNotificationsViewModel.isSportTagsSelected((Set) obj);
            case 27:
                return ImageGalleryModuleKt.install((Module) obj);
            case 28:
                return WelriTorStandingView.readViewId((TextView) obj);
            // Any selector not listed above, such as 29 or -1, reaches this branch, which requires
            // a CorruptionException argument.
            default:
                return FirebaseSessionsComponent.MainModule.Companion.c((CorruptionException) obj);
        }
    }
}
