/*
 * Turns a captured object and an integer selector into a Kotlin Function0, so callers that want a
 * no-argument supplier can get values from many different owners through one class. invoke
 * switches on the selector, casts the stored target to the type that branch expects, and returns
 * whatever that static method yields. The instance stores no result, so each invoke call runs the
 * chosen method again. The selector and the target's runtime type must be chosen together, because
 * a mismatched pair fails at the cast.
 */
package dispatch.handlers;

import ch.blick.news.base.share.ui.ShareBottomSheetDialogFragment;
import ch.blick.news.seldato.ui.ima.ImaControlsViewModel;
import ch.blick.news.seldato.ui.recommendations.RecommendationsItemDecoration;
import ch.blick.news.seldato.ui.recommendations.item.RecommendationsItemViewModel;
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment;
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment;
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentViewModel;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController;
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController;
import ch.blick.news.news.blu.coordinator.WidgetCoordinator;
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewModel;
import ch.blick.news.news.di.NewsModuleKt;
import ch.blick.news.news.di.NewsModuleKt$provideNewsModule$1$16$metadataProvider$1;
import ch.blick.news.news.di.WidgetControllerParameters;
import ch.blick.news.news.di.WidgetCoordinatorModuleKt;
import ch.blick.news.news.dossier.blu.dispatcher.DossierTrackingEventDispatcher;
import ch.blick.news.news.dossier.ui.DossierFragment;
import ch.blick.news.pushNotifications.ui.PushNotificationsFragment;
import ch.blick.news.userData.repository.UserRepository;
import ch.blick.news.widgets.widgets.htmltextbody.ui.HtmlTextBodyViewModel;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.leadimage.ui.LeadImageViewModel;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorView;
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModel;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalView;
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel;

import coil3.ImageLoader;
import coil3.gif.GifDecoder;
import coil3.network.NetworkFetcher;
import coil3.svg.SvgDecoder;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.UuidGenerator;

import kotlin.jvm.functions.Function0;

public final class LazyInstanceProvider implements Function0 {
    public final int selector;
    /**
     * Held as Object because its real type depends on selector; e.g. selector 14 requires a
     * UserRepository and selector 15 an ImageLoader.
     */
    public final Object target;

    public LazyInstanceProvider(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        // Selectors 1 through 28 each have their own branch. 0 falls through to the
        // FloatingPlayerController call after the switch, and every other value reaches the
        // default SvgDecoder branch.
        switch (this.selector) {
            default: {
                // Used for any selector outside 0 to 28; the target must then be an SvgDecoder, or
                // the cast throws ClassCastException.
                return SvgDecoder.b((SvgDecoder)this.target);
            }
            case 28: {
                return WidgetCoordinator.provideCoordinatorValue((WidgetCoordinator)this.target);
            }
            case 27: {
                return ShareBottomSheetDialogFragment.getParametersHolder((ShareBottomSheetDialogFragment)this.target);
            }
            case 26: {
                return TeaserStandardVerticalVideoViewModel.createLayout((TeaserStandardVerticalVideoViewModel)this.target);
            }
            case 25: {
                return LeadImageViewModel.layoutFor((LeadImageViewModel)this.target);
            }
            case 24: {
                return DossierFragment.getParametersHolder((DossierFragment)this.target);
            }
            case 23: {
                return StoryContentViewModel.createLayoutSubject((StoryContentViewModel)this.target);
            }
            case 22: {
                return StoryContentFragment.invokeStoryUiObservable((StoryContentFragment)this.target);
            }
            case 21: {
                return RecommendationsItemViewModel.layoutOf((RecommendationsItemViewModel)this.target);
            }
            case 20: {
                return StoryContactInfoFragment.observeStateStream((StoryContactInfoFragment)this.target);
            }
            case 19: {
                return RecommendationsItemDecoration.resolveSpacing((RecommendationsItemDecoration)this.target);
            }
            case 18: {
                return TeaserStandardHorizontalView.getSpacingPixels((TeaserStandardHorizontalView)this.target);
            }
            case 17: {
                return DossierTrackingEventDispatcher.scheduleEvents((DossierTrackingEventDispatcher)this.target);
            }
            case 16: {
                return VideoYoutubeController.getControllerEventsObservable((VideoYoutubeController)this.target);
            }
            case 15: {
                // The target here is an ImageLoader, not a NetworkFetcher.Factory; it is handed to
                // the factory's static method.
                return NetworkFetcher.Factory.c((ImageLoader)this.target);
            }
            case 14: {
                return UserRepository.newUserSubject((UserRepository)this.target);
            }
            case 13: {
                return ImaControlsViewModel.newLayoutSubject((ImaControlsViewModel)this.target);
            }
            case 12: {
                return SpotifyViewModel.createWebViewModel((SpotifyViewModel)this.target);
            }
            case 11: {
                return ImageGalleryViewModel.createItemViewModels((ImageGalleryViewModel)this.target);
            }
            case 10: {
                return VideoPlaylistController.providePlaylistValue((VideoPlaylistController)this.target);
            }
            case 9: {
                // The target for this branch is a UuidGenerator, even though the called method is
                // declared on ProcessDataManagerImpl.
                return ProcessDataManagerImpl.i((UuidGenerator)this.target);
            }
            case 8: {
                return WelriTorStandingViewModel.provideStandingValue((WelriTorStandingViewModel)this.target);
            }
            case 7: {
                return PushNotificationsFragment.createParametersHolder((PushNotificationsFragment)this.target);
            }
            case 6: {
                // The target here is a WidgetControllerParameters value rather than a view or
                // controller, cast before it reaches the module-level helper.
                return WidgetCoordinatorModuleKt.provideParametersHolder((WidgetControllerParameters)this.target);
            }
            case 5: {
                return NewsModuleKt.metadataProviderParams((NewsModuleKt$provideNewsModule$1$16$metadataProvider$1)this.target);
            }
            case 4: {
                return GifDecoder.b((GifDecoder)this.target);
            }
            case 3: {
                return WelriTorView.provideTableValue((WelriTorView)this.target);
            }
            case 2: {
                return HtmlTextBodyViewModel.provideHtmlBodyValue((HtmlTextBodyViewModel)this.target);
            }
            case 1: {
                return TrackingDebugViewEventViewModel.provideEventValue((TrackingDebugViewEventViewModel)this.target);
            }
            // Empty label: selector 0 exits the switch and runs the statement below.
            case 0: 
        }
        // Reached only for selector 0, which requires a FloatingPlayerController target; e.g. new
        // LazyInstanceProvider(controller, 0).invoke() returns providePlayerValue(controller).
        return FloatingPlayerController.providePlayerValue((FloatingPlayerController)this.target);
    }
}
