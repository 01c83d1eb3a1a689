/*
 * Forwards controller actions from individual widgets to one WidgetCoordinator. The selector fixed
 * at construction picks which coordinator handler invoke calls. The incoming object is cast to
 * that handler's action type, and the handler's return value is passed back. The covered actions
 * include login redirects, scroll requests, message and dialog display, screen refresh and
 * recommended-widget impressions. WidgetCallbackAdapter casts its stored function to this class in
 * most of its accept branches and in one apply branch.
 */
package app.ui.widgetcallbacks;

import ch.blick.news.news.blu.controller.ad.welcome.DorneVexControllerAction;
import ch.blick.news.news.blu.controller.embeddedContent.EmbeddedContentControllerAction;
import ch.blick.news.news.blu.controller.pianoInline.PianoInlineControllerAction;
import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerControllerAction;
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorControllerAction;
import ch.blick.news.news.blu.controller.sport.heimspiel.liveCenter.SportHeimspielLiveCenterControllerAction;
import ch.blick.news.news.blu.controller.sport.heimspiel.solvoLin.SportHeimspielSolvoLinControllerAction;
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleControllerAction;
import ch.blick.news.news.blu.controller.sport.scheduledMatch.SportScheduledMatchControllerAction;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardControllerAction;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewControllerAction;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerControllerAction;
import ch.blick.news.news.blu.coordinator.WidgetCoordinator;
import ch.blick.news.news.interfaces.RecommendedWidgetImpressionEvent;

import kotlin.jvm.functions.Function1;

public final class WidgetActionDispatcher implements Function1 {
    /**
     * Fixed per instance; 15 and any value outside 0 to 14 take the default branch.
     */
    public final int selector;
    /**
     * Passed as the first argument to every handler, so all instances built with the same
     * coordinator act on that one object.
     */
    public final WidgetCoordinator coordinator;

    public WidgetActionDispatcher(WidgetCoordinator coordinator, int i) {
        selector = i;
        this.coordinator = coordinator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast must match what the stream for this selector emits. A different action type
        // throws ClassCastException before the handler runs, while a null passes the cast and
        // reaches the handler.
        switch (selector) {
            case 0:
                return WidgetCoordinator.onCompetitorGoToLoginFromFmt(coordinator, (SportCompetitorControllerAction.GoToLoginFromFmt) obj);
            case 1:
                return WidgetCoordinator.onPianoInlineGoToLogin(coordinator, (PianoInlineControllerAction.GoToLoginFromPianoInline) obj);
            case 2:
                return WidgetCoordinator.onScheduleSmoothScrollToTop(coordinator, (SportHeimspielScheduleControllerAction.SmoothScrollToTop) obj);
            case 3:
                return WidgetCoordinator.onTopicFmtOverviewShowOnboarding(coordinator, (TopicFmtOverviewControllerAction.ShowOnboarding) obj);
            case 4:
                return WidgetCoordinator.onScoreboardShowMessage(coordinator, (SportScoreboardControllerAction.ShowMessage) obj);
            case 5:
                return WidgetCoordinator.onDorneVexScrollToTop(coordinator, (DorneVexControllerAction.ScrollToTop) obj);
            case 6:
                return WidgetCoordinator.onSolvoLinSmoothScrollToTop(coordinator, (SportHeimspielSolvoLinControllerAction.SmoothScrollToTop) obj);
            case 7:
                return WidgetCoordinator.onScheduledMatchSmoothScrollToWidget(coordinator, (SportScheduledMatchControllerAction.SmoothScrollToWidget) obj);
            case 8:
                return WidgetCoordinator.onEmbeddedContentSmoothScrollToTop(coordinator, (EmbeddedContentControllerAction.SmoothScrollToTop) obj);
            case 9:
                return WidgetCoordinator.onVideoPlayerRefreshScreen(coordinator, (VideoPlayerControllerAction.RefreshScreen) obj);
            case 10:
                return WidgetCoordinator.onVideoPlayerScrollToPaywall(coordinator, (VideoPlayerControllerAction.ScrollToPaywall) obj);
            case 11:
                // The only case whose argument type comes from the shared interfaces package
                // rather than a controller package.
                return WidgetCoordinator.onRecommendedWidgetImpression(coordinator, (RecommendedWidgetImpressionEvent) obj);
            case 12:
                return WidgetCoordinator.onFentenoGoToLogin(coordinator, (FentenoContainerControllerAction.GoToLogin) obj);
            case 13:
                return WidgetCoordinator.onFentenoShowAboShopDialog(coordinator, (FentenoContainerControllerAction.ShowAboShopDialog) obj);
            case 14:
                return WidgetCoordinator.onFentenoShowMessage(coordinator, (FentenoContainerControllerAction.ShowMessage) obj);
            // Also reached by negative selectors. A miscounted index therefore still calls the
            // live-center handler, and the cast throws unless the object is that action type.
            default:
                return WidgetCoordinator.onLiveCenterSmoothScrollToTop(coordinator, (SportHeimspielLiveCenterControllerAction.SmoothScrollToTop) obj);
        }
    }
}
