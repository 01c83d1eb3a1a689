/*
 * Exposes many no-argument static factories through one Kotlin Function0 class, so a caller only
 * needs to store an int that names which value to produce. Each invoke call runs the chosen
 * factory again and nothing is cached here, so whether callers share an object depends on the
 * called method.
 */
package app.providers2;

import ch.blick.news.base.blu.formatter.DateFormatter;
import ch.blick.news.base.blu.parser.DateParser;
import ch.blick.news.seldato.ui.controls.ControlsViewModel;
import ch.blick.news.seldato.ui.error.ErrorViewModel;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListView;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel;
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository;
import ch.blick.news.pushNotifications.data.PushNotificationData;
import ch.blick.news.subscription.data.SubscriptionData;
import ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl;
import ch.blick.news.ui.onboarding.welcome.OnboardingWelcomeViewModel;
import ch.blick.news.ui.splash.SplashViewModel;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel;

import coil3.RealImageLoaderKt;
import coil3.disk.UtilsKt;

import io.fenteno.views.presentation.PLYPresentationViewModel;

import kotlin.jvm.functions.Function0;

// No-arg factory that returns the result of the static method selected by kind.
public final class StaticFactoryProvider implements Function0 {

    /**
     * Final and set only at construction; the numbers form a contract with every place that
     * creates this provider, so renumbering a case changes what those callers receive.
     */
    public final int kind;

    public StaticFactoryProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Each case returns directly, so where the default sits among the cases does not affect
     * matching and nothing falls through.
     */
    @Override public Object invoke() {
        switch (kind) {
            case 17:
                return SubscriptionData.createModule();
            // Kinds 0 and 1 map to different RealImageLoaderKt functions, b for 0 and a for 1;
            // kinds 22 and 23 follow the same pairing with PLYPresentationViewModel, the lower
            // kind to b.
            case 0:
                return RealImageLoaderKt.b();
            case 1:
                return RealImageLoaderKt.a();
            case 2:
                return DateFormatter.createDateFormat();
            case 22:
                return PLYPresentationViewModel.b();
            case 9:
                return TopicFmtOverviewController.createBehaviorSubject();
            case 6:
                return DateParser.newFormatter();
            case 23:
                return PLYPresentationViewModel.a();
            case 24:
                return FloatingPlayerController.createSubject();
            case 7:
                return ControlsViewModel.createStateSubject();
            case 8:
                return ControlsViewModel.createEventSubject();
            case 3:
                return SingleWidgetViewModelRepository.createReplaySubject();
            case 4:
                return SingleWidgetViewModelRepository.createBehaviorSubject();
            case 5:
                return OnboardingWelcomeViewModel.createSubject();
            case 13:
                return TrackingDebugViewListViewModel.createActionPublisher();
            case 14:
                return TrackingDebugViewListViewModel.createEventPublisher();
            case 15:
                return TrackingDebugViewListViewModel.createViewModelsSubject();
            case 12:
                return TrackingDebugViewListView.newAdapter();
            case 10:
                return TopicFmtOverviewController.createDefaultStateSubject();
            case 11:
                return TopicFmtOverviewController.createVisibleViewModelsDefault();
            case 16:
                return PushNotificationData.provideModule();
            case 25:
                return SubscriptionRepositoryImpl.createSubject();
            // Kinds 0 through 28 all have their own case, so this branch runs only for a kind
            // outside that range, for example -1 or 29.
            default:
                return ErrorViewModel.createLoadingSubject();
            case 28:
                return ErrorViewModel.createReloadSubject();
            case 27:
                return ErrorViewModel.createVisibilitySubject();
            case 18:
                return SplashViewModel.newInitialSubject();
            case 26:
                return WelriTorViewModel.createStandingsSubject();
            case 19:
                return SplashViewModel.newVisibleSubject();
            case 20:
                return SplashViewModel.newHiddenSubject();
            case 21:
                return UtilsKt.a();
        }
    }
}
