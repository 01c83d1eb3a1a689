/*
 * Packages a deferred call as a Kotlin Function0. A target object and an integer kind are fixed at
 * construction, and invoke later casts the target to the type that kind selects and returns the
 * result of that type's static method. The switch gives kinds 0 to 28 one call each, and the
 * default branch adds a thirtieth. Nothing is cached, so each invoke runs the selected static
 * method again. Callers must pair every kind with a target of the matching type, because the only
 * check is the cast inside invoke.
 */
package app.lookup;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import ch.blick.news.base.blu.checker.PermissionChecker;
import ch.blick.news.base.blu.provider.PackageNameProvider;
import ch.blick.news.seldato.ui.customview.SeldaToSeekBar;
import ch.blick.news.news.blu.controller.heromodule.HeroModuleController;
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsViewModel;
import ch.blick.news.news.ui.recyclerview.itemdecoration.WidgetBackgroundColorProvider;
import ch.blick.news.pushNotifications.data.PushNotificationTagsRepositoryImpl;
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerViewModel;
import ch.blick.news.tracking.prolitteris.blu.provider.WebViewSettingsProvider;
import ch.blick.news.ui.onboarding.OnboardingActivity;
import ch.blick.news.ui.onboarding.blu.OnboardingCoordinator;
import ch.blick.news.ui.onboarding.push.OnboardingPushFragment;
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel;
import ch.blick.news.ui.splash.SplashActivity;
import ch.blick.news.widgets.widgets.headline.ui.HeadLineViewModel;
import ch.blick.news.widgets.widgets.headlinelead.ui.HeadLineLeadViewModel;
import ch.blick.news.widgets.widgets.headlinelead.ui.hero.HeadLineLeadHeroViewModel;
import ch.blick.news.widgets.widgets.htmltable.ui.HtmlTableViewModel;
import ch.blick.news.widgets.widgets.sport.refereeInfo.ui.SportRefereeInfoViewModel;
import ch.blick.news.widgets.widgets.sport.scheduledMatch.SportScheduledMatchViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;
import ch.blick.news.widgets.widgets.sport.sportbanner.ui.SportBannerViewModel;

import coil3.ImageLoader;
import coil3.decode.BitmapFactoryDecoder;

import io.fenteno.views.PLYTVLinkActivity;
import io.fenteno.views.presentation.PLYPresentationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

import org.koin.androidx.scope.ComponentActivityExtKt;

/**
 * One class serves many unrelated call sites by switching on kind rather than defining a lambda
 * class per call. For example, new ComponentLookupAction(model, 8).invoke() casts model to
 * HeadLineViewModel and returns HeadLineViewModel.d(model).
 */
public final class ComponentLookupAction implements Function0 {
    /**
     * Selects the branch in invoke, and since it is final an instance always performs the same
     * call.
     */
    public final int kind;
    /**
     * Typed as Object because its required type depends on kind, so the constructor cannot check
     * it. A null target passes any cast and reaches the static method as is.
     */
    public final Object target;

    public ComponentLookupAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns whatever the selected static method returns, typed as Object as Function0 requires,
     * with no conversion added here.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return SportLiveEventXSmallSoccerViewModel.c((SportLiveEventXSmallSoccerViewModel) obj);
            case 1:
                return SportRefereeInfoViewModel.d((SportRefereeInfoViewModel) obj);
            case 2:
                return WebViewSettingsProvider.a((WebViewSettingsProvider) obj);
            // Kind 3 calls into the Kotlin time library rather than app code, and the target may
            // be any AbstractLongTimeSource subclass.
            case 3:
                return AbstractLongTimeSource.a((AbstractLongTimeSource) obj);
            case 4:
                return WidgetBackgroundColorProvider.a((WidgetBackgroundColorProvider) obj);
            case 5:
                return OnboardingActivity.K((OnboardingActivity) obj);
            case 6:
                return SportScheduledMatchViewModel.d((SportScheduledMatchViewModel) obj);
            case 7:
                return OnboardingCoordinator.a((OnboardingCoordinator) obj);
            case 8:
                return HeadLineViewModel.d((HeadLineViewModel) obj);
            case 9:
                return SportScoreboardView.y((SportScoreboardView) obj);
            case 10:
                return SportScoreboardViewModel.n((SportScoreboardViewModel) obj);
            case 11:
                return HeroModuleController.d((HeroModuleController) obj);
            case 12:
                return HeadLineLeadViewModel.d((HeadLineLeadViewModel) obj);
            case 13:
                return PLYTVLinkActivity.J((PLYTVLinkActivity) obj);
            case 14:
                return PermissionChecker.a((PermissionChecker) obj);
            case 15:
                return OnboardingPushFragment.J0((OnboardingPushFragment) obj);
            case 16:
                return OnboardingPushViewModel.Q((OnboardingPushViewModel) obj);
            case 17:
                return HeadLineLeadHeroViewModel.d((HeadLineLeadHeroViewModel) obj);
            case 18:
                return ImageLoader.Builder.a((ImageLoader.Builder) obj);
            // Kind 19 is one of the cases where the cast type and the method's owner differ: the
            // target only needs to implement SavedStateRegistryOwner, and the call goes through
            // the SavedStateRegistryController companion.
            case 19:
                return SavedStateRegistryController.Companion.a((SavedStateRegistryOwner) obj);
            case 20:
                return TrackingDebugViewDetailsViewModel.a((TrackingDebugViewDetailsViewModel) obj);
            case 21:
                return SportBannerViewModel.d((SportBannerViewModel) obj);
            case 22:
                return BitmapFactoryDecoder.b((BitmapFactoryDecoder) obj);
            // Kind 23 casts to the general ComponentActivity and calls a Koin extension helper, so
            // any ComponentActivity subclass is accepted as target.
            case 23:
                return ComponentActivityExtKt.a((ComponentActivity) obj);
            case 24:
                return PushNotificationTagsRepositoryImpl.f((PushNotificationTagsRepositoryImpl) obj);
            case 25:
                return SplashActivity.R((SplashActivity) obj);
            case 26:
                return HtmlTableViewModel.d((HtmlTableViewModel) obj);
            case 27:
                return PLYPresentationFragment.K0((PLYPresentationFragment) obj);
            case 28:
                return PackageNameProvider.a((PackageNameProvider) obj);
            // Kind 29 and every value outside 0 to 28, negatives included, reach this branch and
            // need a SeldaToSeekBar. A mistyped kind therefore shows up as a ClassCastException
            // here.
            default:
                return SeldaToSeekBar.a((SeldaToSeekBar) obj);
        }
    }
}
