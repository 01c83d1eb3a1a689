/*
 * Acts as a no-argument supplier for thirty unrelated static factories. They live on the widget
 * DTO parser factory, several item-decoration drawers, several view models, the Coil image loader,
 * Base and a news configuration provider. The id fixed in the constructor selects the factory.
 * Each invoke calls it afresh and returns its result unchanged; whether that result is a new or a
 * shared object is up to the factory.
 */
package lambdas.widgetfactory;

import ch.blick.news.base.Base;
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel;
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory;
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel;
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenPostBackgroundDrawer;
import ch.blick.news.news.ui.recyclerview.itemdecoration.ralrafen.RalraFenStickyPostBackgroundDrawer;
import ch.blick.news.news.ui.recyclerview.itemdecoration.recipe.RecipeForegroundDrawer;
import ch.blick.news.news.ui.recyclerview.itemdecoration.ultraModule.UltraModuleBundleForegroundDrawer;
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroBackgroundDrawer;
import ch.blick.news.submodule.news.blu.provider.NewsConfigurationProvider$getNewsConfiguration$1;
import ch.blick.news.ui.onboarding.location.OnboardingLocationViewModel;
import ch.blick.news.ui.onboarding.push.OnboardingPushViewModel;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardViewModel;

import coil3.ImageLoader;

import io.fenteno.views.CoilImageLoader;

import kotlin.jvm.functions.Function0;

public final class StaticProviderInvoker implements Function0 {
    /**
     * Final and set once, so an instance always calls the same factory.
     */
    public final int lambdaId;

    public StaticProviderInvoker(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id outside 0 to 28, for example 29 or -1, reaches the default branch and returns
        // ImageLoader.Builder.b().
        switch (this.lambdaId) {
            case 0:
                return WidgetDtoParserFactory.createDtoParser0();
            case 1:
                return WidgetDtoParserFactory.createDtoParser1();
            case 2:
                return WidgetDtoParserFactory.createDtoParser2();
            // Ids 3 to 8, 14, 15, 25 and 26 call static helpers on item-decoration drawer classes.
            case 3:
                return RalraFenPostBackgroundDrawer.createDotRectF();
            case 4:
                return RalraFenPostBackgroundDrawer.createBlockRectF();
            case 5:
                return RalraFenStickyPostBackgroundDrawer.createStickyPostPaint();
            case 6:
                return RalraFenStickyPostBackgroundDrawer.createStickyPostRect();
            case 7:
                return RecentBelreTroBackgroundDrawer.createBounds();
            case 8:
                return RecentBelreTroBackgroundDrawer.createPath();
            // Ids 9 to 12 call four different scoreboard view model factories; each needs its own
            // invoker instance, because lambdaId cannot change.
            case 9:
                return SportScoreboardViewModel.createInitialState();
            case 10:
                return SportScoreboardViewModel.createSelectionSubject();
            case 11:
                return SportScoreboardViewModel.createLoadingSubject();
            case 12:
                return SportScoreboardViewModel.createRetrySubject();
            case 13:
                return Base.createModule();
            case 14:
                return RecipeForegroundDrawer.newPath();
            case 15:
                return RecipeForegroundDrawer.newRectF();
            case 16:
                return OnboardingLocationViewModel.createActionSubject();
            // Ids 17 to 20 call the Coil image loader helpers in the order b, c, a, d, so the id
            // and the letter do not line up.
            case 17:
                return CoilImageLoader.b();
            case 18:
                return CoilImageLoader.c();
            case 19:
                return CoilImageLoader.a();
            case 20:
                return CoilImageLoader.d();
            case 21:
                return SeldaToPlayerViewModel.createErrorLogger();
            case 22:
                return SeldaToPlayerViewModel.createPlaybackSubject();
            case 23:
                return TrackingDebugViewModel.newEventSubject();
            case 24:
                return TrackingDebugViewModel.newActionSubject();
            case 25:
                return UltraModuleBundleForegroundDrawer.newRectF();
            case 26:
                return UltraModuleBundleForegroundDrawer.newPath();
            case 27:
                return NewsConfigurationProvider$getNewsConfiguration$1.createConfigurationInstance();
            case 28:
                return OnboardingPushViewModel.createRationaleSubject();
            default:
                return ImageLoader.Builder.b();
        }
    }
}
