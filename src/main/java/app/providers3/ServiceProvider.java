/*
 * Supplies objects on demand through Kotlin's no-argument function interface. Each instance holds
 * one fixed id, and every invoke call forwards to the static factory that id selects and returns
 * whatever it builds. Ids 0 to 28 map to subject, module and controller factories across error,
 * video, push notification, user data, image gallery, pager, IMA, subscription, recommendations
 * and widget code. Any other id, negative or above 28, gets the OkHttp network fetcher. Instances
 * share no state and the id never changes, so an instance always yields the same kind of object;
 * whether each call gives a new object is up to the factory.
 */
package app.providers3;

import ch.blick.news.base.pager.Pager;
import ch.blick.news.seldato.ui.error.ErrorViewModel;
import ch.blick.news.seldato.ui.graphics.GraphicsViewModel;
import ch.blick.news.seldato.ui.ima.ImaControlsViewModel;
import ch.blick.news.seldato.ui.recommendations.RecommendationsView;
import ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel;
import ch.blick.news.tallelin.ui.story.contactinfo.ui.StoryContactInfoFragment;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.news.domain.NewsDomain;
import ch.blick.news.pushNotifications.ui.PushNotificationsUi;
import ch.blick.news.pushNotifications.ui.PushNotificationsViewModel;
import ch.blick.news.recommendations.data.RecommendationsData;
import ch.blick.news.subscription.domain.SubscriptionDomain;
import ch.blick.news.userData.UserData;
import ch.blick.news.widgets.Widgets;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModel;
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageViewModel;
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleViewModel;
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModel;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;

import coil3.network.NetworkFetcher;
import coil3.network.okhttp.OkHttpNetworkFetcher;

import kotlin.jvm.functions.Function0;

// Stands in for several no-argument lambdas; the id picks which one runs.
public final
class ServiceProvider
implements Function0 {
    /**
     * Chosen once at construction and read on each invoke call. Values outside 0 to 28 are not
     * rejected but fall through to the OkHttp fetcher.
     */
    public final int id;

    /**
     * Stores the id without checking it; the choice of factory waits until invoke.
     */
    public ServiceProvider(int n) {
        this.id = n;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so no case falls into another; only an unmatched id leaves
        // the switch.
        switch (this.id) {
            case 0: {
                return ErrorViewModel.providesTextSizesSubject();
            }
            case 1: {
                return VideoPlayerController.providesVideoPlayerController();
            }
            case 2: {
                return PushNotificationsUi.provideModule();
            }
            case 3: {
                return PushNotificationsViewModel.providesSubject();
            }
            case 4: {
                return UserData.getModule();
            }
            case 5: {
                return WelriTorStandingViewModel.providesTeamSubject();
            }
            case 6: {
                return GraphicsViewModel.textAppearanceSubjectFactory();
            }
            case 7: {
                return NewsDomain.createModule();
            }
            case 8: {
                // Ids 8 to 11 all draw on ImageGalleryViewModel, each giving a different subject:
                // visible, index, publish and mode.
                return ImageGalleryViewModel.providesVisibleSubject();
            }
            case 9: {
                return ImageGalleryViewModel.providesIndexSubject();
            }
            case 10: {
                return ImageGalleryViewModel.providesPublishSubject();
            }
            case 11: {
                return ImageGalleryViewModel.providesModeSubject();
            }
            case 12: {
                return SpotifyViewModel.providesLoadingSubject();
            }
            case 13: {
                return Pager.providesPagerSubject();
            }
            case 14: {
                // Ids 14 to 16 give the three subjects of the IMA controls view model: activation,
                // show/hide button resource id and visibility.
                return ImaControlsViewModel.providesImaActivationSubject();
            }
            case 15: {
                return ImaControlsViewModel.providesImaShowHideButtonResIdSubject();
            }
            case 16: {
                return ImaControlsViewModel.providesImaVisibilitySubject();
            }
            case 17: {
                return SubscriptionDomain.provideModule();
            }
            case 18: {
                return ImageGalleryAdViewModel.providesImagePublishSubject();
            }
            case 19: {
                return ImageGalleryAdViewModel.providesImageGalleryAdLoadedSubject();
            }
            case 20: {
                // Id 20 and the fallback both come from the Coil network layer: 20 from a static
                // on NetworkFetcher.Factory, any unmatched id from OkHttpNetworkFetcher.
                return NetworkFetcher.Factory.b();
            }
            case 21: {
                return RecommendationsData.createModule();
            }
            case 22: {
                return ImageGalleryImageViewModel.createSubject();
            }
            case 23: {
                return RecommendationsView.provideErrorSubject();
            }
            case 24: {
                // Ids 23 and 24 both come from RecommendationsView, one an error subject and one a
                // force-reload subject, while 25 comes from its view model.
                return RecommendationsView.provideForceReloadSubject();
            }
            case 25: {
                return RecommendationsViewModel.provideVisibleIndexesSubject();
            }
            case 26: {
                return StoryContactInfoFragment.createUnitValue();
            }
            case 27: {
                return Widgets.createModule();
            }
            case 28: {
                return ImageSingleViewModel.providesImagePublishSubject();
            }
        }
        // Reached for every id without a case; for example, id 29 or -1 lands here. The caller
        // then gets this fetcher instead of a subject, and the mismatch only shows when the caller
        // casts the result.
        return OkHttpNetworkFetcher.b();
    }
}
