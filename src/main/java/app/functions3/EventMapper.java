/*
 * Implements Kotlin's Function1 as a stateless switch: the only field is an integer code, and
 * invoke casts its single argument to the type the chosen target expects and returns that static
 * method's result. The targets span TopicFmtOverviewController, TrackingDebugViewListViewModel,
 * ImageSingleController, FloatingPlayerController, LeadImageController and VideoPlayerController.
 * Two cases take a Koin Module, and three more call methods on other library classes.
 * CallbackDispatcher casts its stored object to this type for many of its codes, so instances of
 * this class also reach the same controllers through it. Because nothing but the code varies, two
 * instances built with the same code behave identically.
 */
package app.functions3;

import androidx.savedstate.serialization.SavedStateConfig_androidKt;

import ch.blick.news.base.di.BaseModuleKt;
import ch.blick.news.base.tracking.FirebaseTrackingEventReport;
import ch.blick.news.base.util.Optional;
import ch.blick.news.seldato.model.PlayerState;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent;
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent;
import ch.blick.news.news.blu.controller.image.single.ImageSingleController;
import ch.blick.news.news.blu.controller.leadImage.LeadImageController;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel;
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewClickEvent;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent;
import ch.blick.news.pushNotifications.data.di.PushNotificationDataModuleKt;
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleCreditClickEvent;
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageCreditClickEvent;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewEvent;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import io.fenteno.views.presentation.PLYPresentationViewController;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;

public final /* synthetic */ class EventMapper implements Function1 {
    /**
     * The only state; it picks the branch in invoke, and with no other field it fully determines
     * an instance's behavior.
     */
    public final /* synthetic */ int $$n;

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj before the call, so an argument of the wrong type fails with
        // ClassCastException before any target runs; for example, code 3 expects a List and code 4
        // a TopicFmtOverviewEvent.TopicClick.
        switch (this.$$n) {
            case 0:
                return TopicFmtOverviewController.onViewAttached$lambda$16((AttachStateChangedEvent) obj);
            case 1:
                return TopicFmtOverviewController.navigateTo$lambda$7((TopicFmtOverviewViewModel) obj);
            case 2:
                return TopicFmtOverviewController.navigateTo$lambda$8((TopicFmtOverviewController.ViewModelWithStateClass) obj);
            case 3:
                return TopicFmtOverviewController.uiState$lambda$11$lambda$10((List) obj);
            case 4:
                return TopicFmtOverviewController.uiState$lambda$13$lambda$12((TopicFmtOverviewEvent.TopicClick) obj);
            // Codes 5 to 7 cover TrackingDebugViewListViewModel and take, in turn, a click event,
            // one FirebaseTrackingEventReport and a List.
            case 5:
                return TrackingDebugViewListViewModel.clickEventItemFlow$lambda$12((TrackingDebugViewEventViewClickEvent) obj);
            case 6:
                return TrackingDebugViewListViewModel.reportEntries_delegate$lambda$3((FirebaseTrackingEventReport) obj);
            case 7:
                return TrackingDebugViewListViewModel.reportEntries_delegate$lambda$5((List) obj);
            case 8:
                return PLYPresentationViewController.b((Boolean) obj);
            case 9:
                return BeanDefinition.a((KClass) obj);
            case 10:
                return SavedStateConfig_androidKt.a((List) obj);
            case 11:
                return ImageSingleController._get_link$lambda$2((Optional) obj);
            case 12:
                return ImageSingleController._get_link$lambda$3((List) obj);
            case 13:
                return ImageSingleController.open_CHhnPR4$lambda$20((ImageSingleCreditClickEvent) obj);
            case 14:
                return ImageSingleController.open_CHhnPR4$lambda$21((ImageSingleCreditClickEvent) obj);
            // Codes 13 and 14 both take an ImageSingleCreditClickEvent but reach different
            // targets, so the code, not the argument type, decides which method runs.
            case 15:
                return ImageSingleController.vmState$lambda$24((Optional) obj);
            case 16:
                return FloatingPlayerController.onPlayerDestroyed$lambda$3((SeldaToPlayerErrorEvent) obj);
            case 17:
                return FloatingPlayerController.onPlayerDestroyed$lambda$4((SeldaToPlayerEvent) obj);
            // Codes 18 and 19 both take a SeldaToPlayerTrackingEvent yet call different
            // FloatingPlayerController methods; codes 17 and 20 likewise share the
            // SeldaToPlayerEvent type.
            case 18:
                return FloatingPlayerController.onPlayerDestroyed$lambda$5((VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) obj);
            case 19:
                return FloatingPlayerController.observeTrackingEvents$lambda$8((VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) obj);
            case 20:
                return FloatingPlayerController.observePlayerState$lambda$7((SeldaToPlayerEvent) obj);
            case 21:
                return FloatingPlayerController.observePlayerState$lambda$6((PlayerState) obj);
            // Codes 22 and 23 take a Koin Module rather than an event and pass it to
            // pushNotificationDataModule$lambda$0 and baseModule$lambda$0 respectively.
            case 22:
                return PushNotificationDataModuleKt.pushNotificationDataModule$lambda$0((org.koin.core.module.Module) obj);
            case 23:
                return BaseModuleKt.baseModule$lambda$0((org.koin.core.module.Module) obj);
            case 24:
                return LeadImageController.open_CHhnPR4$lambda$12((LeadImageCreditClickEvent) obj);
            case 25:
                return LeadImageController.vmState$lambda$15((Optional) obj);
            case 26:
                return LeadImageController.vmState$lambda$16((Optional) obj);
            case 27:
                return VideoPlayerController.uiState$lambda$17((VideoPlayerEvent.SeldaToEvent) obj);
            case 28:
                return VideoPlayerController.uiState$lambda$18((VideoPlayerEvent.RestartClick) obj);
            // Covers 29 and every other unmatched code by casting obj to VideoPlayerViewModel; for
            // example, an instance built with code 30 and given a List would fail that cast.
            default:
                return VideoPlayerController.uiState$lambda$20((VideoPlayerViewModel) obj);
        }
    }

    /**
     * Only the code is captured, so a single instance can be reused wherever the same mapping is
     * needed.
     */
    public /* synthetic */ EventMapper(int i) {
        this.$$n = i;
    }
}
