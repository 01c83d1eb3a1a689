/*
 * Routes a single callback shape to thirty unrelated static handlers. Each instance pairs an
 * untyped target with a selector, and invoke casts both the target and the incoming argument to
 * the types the selected method expects before calling it. The handler's result is returned as the
 * callback's result. Because the casts depend on kind, a non-null target or argument of the wrong
 * type for that kind fails with a ClassCastException at call time rather than at construction.
 */
package app.routing;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import ch.blick.news.base.util.Optional;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * {@link Function1} that passes the captured {@code target} and the call
 * argument to the static method selected by {@code kind}.
 */
public final class CallbackDispatcher implements Function1 {
    /**
     * Fixed selector. The cast types of target and arg change with it, so kind and target must be
     * chosen together when constructing.
     */
    public final int kind;
    /**
     * Held as Object and cast on every call; a null target passes the cast and reaches the handler
     * as null.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        // Argument types differ by branch: View for cases 0, 2, 3, 7, 9, 12, 13, 15, 19, 25 and
        // 27, Boolean for 14, 18, 20, 22 and 23, and other types for the rest. Each cast runs
        // before its call, so a mismatched argument never reaches the handler.
        switch (kind) {
            case 0: return ch.blick.news.tallelin.ui.customview.mediapicker.MediaItemView.handleCancelClick((View.OnClickListener) target, (View) arg);
            case 1: return ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel.removeDetailsOnBackStatic((ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel) target, (ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsBackClickEvent) arg);
            case 2: return ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView.onCreditClickBridge((ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroView) target, (View) arg);
            case 3: return ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeFragment.handleCtaClick((ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeFragment) target, (View) arg);
            // Casts the target to the flow parent fragment and the argument to an AndroidX
            // OnBackPressedCallback, so this branch must be fed a back-press callback.
            case 4: return io.fenteno.views.flows.fragments.PLYFlowParentFragment.L0((io.fenteno.views.flows.fragments.PLYFlowParentFragment) target, (OnBackPressedCallback) arg);
            case 5: return ch.blick.news.seldato.ui.controls.ControlsViewModel.applyVisibilityLayout((ch.blick.news.seldato.ui.controls.ControlsViewModel) target, (ch.blick.news.seldato.ui.controls.ControlsView.VisibilityLayout) arg);
            case 6: return ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel.buildViewModels((ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel) target, (List) arg);
            case 7: return ch.blick.news.ui.splash.SplashActivity.invokeErrorButtonClick((ch.blick.news.ui.splash.SplashActivity) target, (View) arg);
            // The target is a disk cache and the argument an IOException, so this branch hands a
            // cache error to the cache's own static method.
            case 8: return coil3.disk.DiskLruCache.b((coil3.disk.DiskLruCache) target, (IOException) arg);
            case 9: return ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventView.onViewClicked((ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventViewModel) target, (View) arg);
            case 10: return ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl.checkActiveSubscription((ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl) target, (Optional) arg);
            // Unlike its neighbours, the target here is a completable emitter rather than the
            // repository, so the handler receives the emitter together with the error object.
            case 11: return ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl.onRestoreError((io.reactivex.CompletableEmitter) target, (io.fenteno.models.PLYError) arg);
            case 12: return ch.blick.news.ui.versionupgrade.VersionUpgradeActivity.onUpgradeClicked((ch.blick.news.ui.versionupgrade.VersionUpgradeActivity) target, (View) arg);
            case 13: return ch.blick.news.seldato.ui.error.ErrorView.invokeReloadClick((ch.blick.news.seldato.ui.error.ErrorViewModel) target, (View) arg);
            case 14: return ch.blick.news.seldato.ui.error.ErrorView.applyVisibilityBridge((ch.blick.news.seldato.ui.error.ErrorView) target, (Boolean) arg);
            case 15: return ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView.dispatchSponsorClick((ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModel) target, (View) arg);
            case 16: return com.google.firebase.sessions.FirebaseSessionsComponent.MainModule.Companion.a((com.google.firebase.sessions.SessionDataSerializer) target, (androidx.datastore.core.CorruptionException) arg);
            // The only branch that forwards arg without a cast, so any value, including null,
            // reaches the handler.
            case 17: return ch.blick.news.base.extensions.RxExtensionsKt.completableAsSource((io.reactivex.Completable) target, arg);
            case 18: return ch.blick.news.widgets.widgets.spotify.ui.SpotifyView.applyLoadingVisibility((ch.blick.news.widgets.widgets.spotify.ui.SpotifyView) target, (Boolean) arg);
            case 19: return io.fenteno.views.presentation.views.FentenoView.a((io.fenteno.views.presentation.views.FentenoView) target, (View) arg);
            case 20: return ch.blick.news.seldato.ui.ima.ImaControlsView.bindVisibility((ch.blick.news.seldato.ui.ima.ImaControlsView) target, (Boolean) arg);
            case 21: return ch.blick.news.pushNotifications.ui.provider.PushNotificationsAvailabilityProviderImpl.notificationsEnabledOnForegroundEvent((ch.blick.news.pushNotifications.ui.provider.PushNotificationsAvailabilityProviderImpl) target, (ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsProcessLifecycleEvent.AppOnForeground) arg);
            case 22: return ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView.forwardBannerVisibility((ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView) target, (Boolean) arg);
            case 23: return ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController.applyPlaybackState((ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeViewModel) target, (Boolean) arg);
            case 24: return ch.blick.news.subscription.domain.checker.useCase.UpdateSubscriptionUseCaseImpl.recoverOnError((ch.blick.news.subscription.domain.checker.useCase.UpdateSubscriptionUseCaseImpl) target, (Throwable) arg);
            case 25: return ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageView.dispatchItemClick((ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryItemViewModel) target, (View) arg);
            // arg must be an Integer; a Long or other Number of the same value fails the cast.
            case 26: return ch.blick.news.base.rx.RetryWithExponenetialDelayKt.timerPublisher((io.reactivex.Scheduler) target, (Integer) arg);
            case 27: return ch.blick.news.seldato.ui.recommendations.RecommendationsView.onViewClick((ch.blick.news.seldato.ui.recommendations.RecommendationsViewModel) target, (View) arg);
            case 28: return ch.blick.news.news.blu.controller.pianoInline.PianoInlineController.bridgeGoBackIfAccessible((ch.blick.news.news.blu.controller.pianoInline.PianoInlineController) target, (ch.blick.news.base.interfaces.Link) arg);
            // Handles kind 29 and every other value outside 0 to 28, such as -1, which then casts
            // target to the video carousel controller.
            default: return ch.blick.news.news.blu.controller.videoCarousel.VideoCarouselController.onItemClick((ch.blick.news.news.blu.controller.videoCarousel.VideoCarouselController) target, (ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselEvent.ItemClick) arg);
        }
    }
}
