/*
 * Maps a single value through one of many static helpers on VideoPlayerTrackingEventDispatcher,
 * SportHeimspielStartingListViewModel, ChunkController and TeaserStandardHorizontalController,
 * chosen by the only field, kind. Unlike the other adapters here, it captures no object, so the
 * helper sees nothing but the event, and invoke returns whatever that helper returns.
 * TrackingMultiHandler casts its target to this type in many of its branches and passes it to
 * helpers as their first argument, so instances of this class serve as mapping steps inside those
 * Rx callbacks. A wrong argument type for the chosen kind throws ClassCastException at the cast.
 */
package app.tracking.adapters;

import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.blu.controller.teaser.standard.horizontal.TeaserStandardHorizontalController;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalClickEvent;
import ch.blick.news.widgets.widgets.teaser.standard.horizontal.ui.TeaserStandardHorizontalViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiClickEvent;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;

import kotlin.jvm.functions.Function1;

// Maps a value through the static callback selected by kind.
public final class TrackingRouteFunction implements Function1 {
    /**
     * The only state; it decides both which helper runs and which runtime type the argument must
     * have.
     */
    public final int kind;

    public TrackingRouteFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 8, 13, 16, 19, 20 and 21 all take a TeaserStandardHorizontalClickEvent, so choosing
     * the wrong one of them passes the cast but calls a different helper.
     */
    @Override public Object invoke(Object event) {
        switch (this.kind) {
            case 0: return VideoPlayerTrackingEventDispatcher.q((VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 1: return VideoPlayerTrackingEventDispatcher.t((VideoPlayerEvent.BlockerCtaButtonClick) event);
            case 2: return VideoPlayerTrackingEventDispatcher.M((VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            // Kinds 3 and 4 are the only ones taking a ProgressEventWithPercentsWatched, and they
            // route to different dispatcher helpers.
            case 3: return VideoPlayerTrackingEventDispatcher.o((VideoPlayerTrackingEventDispatcher.ProgressEventWithPercentsWatched) event);
            case 4: return VideoPlayerTrackingEventDispatcher.j((VideoPlayerTrackingEventDispatcher.ProgressEventWithPercentsWatched) event);
            case 5: return VideoPlayerTrackingEventDispatcher.I((VideoPlayerEvent.BlockerImpression) event);
            case 6: return SportHeimspielStartingListViewModel.l((RxWebViewClientEvent.Redirect) event);
            case 7: return ChunkController.z((WidgetViewModel) event);
            case 8: return ChunkController.m((TeaserStandardHorizontalClickEvent) event);
            case 9: return ChunkController.w((TeaserToiClickEvent) event);
            case 10: return ChunkController.A((Recommendations) event);
            // Kind 11 is the only branch taking a boxed Integer, and kind 27 is the only one
            // taking a String.
            case 11: return ChunkController.v((Integer) event);
            case 12: return ChunkController.k((WidgetRecyclerView.WidgetsInsertedEvent) event);
            case 13: return TeaserStandardHorizontalController.v((TeaserStandardHorizontalClickEvent) event);
            case 14: return TeaserStandardHorizontalController.s0((TeaserStandardHorizontalModel) event);
            case 15: return TeaserStandardHorizontalController.t((TeaserStandardHorizontalModel) event);
            case 16: return TeaserStandardHorizontalController.z((TeaserStandardHorizontalClickEvent) event);
            case 17: return TeaserStandardHorizontalController.Y((TeaserStandardHorizontalModel) event);
            case 18: return TeaserStandardHorizontalController.h((TeaserStandardHorizontalModel) event);
            case 19: return TeaserStandardHorizontalController.f((TeaserStandardHorizontalClickEvent) event);
            case 20: return TeaserStandardHorizontalController.p((TeaserStandardHorizontalClickEvent) event);
            case 21: return TeaserStandardHorizontalController.b0((TeaserStandardHorizontalClickEvent) event);
            case 22: return TeaserStandardHorizontalController.u((TeaserStandardHorizontalModel) event);
            case 23: return TeaserStandardHorizontalController.P((TeaserStandardHorizontalModel) event);
            case 24: return TeaserStandardHorizontalController.B((TeaserStandardHorizontalViewModel) event);
            case 25: return TeaserStandardHorizontalController.H((TeaserStandardHorizontalViewModel) event);
            case 26: return TeaserStandardHorizontalController.L((TeaserStandardHorizontalViewModel) event);
            case 27: return TeaserStandardHorizontalController.R((String) event);
            case 28: return TeaserStandardHorizontalController.j0((TeaserStandardHorizontalViewModel) event);
            // Any kind above 28 or below 0 lands here and requires a
            // TeaserStandardHorizontalModel; kinds 14, 15, 17, 18, 22 and 23 accept the same type
            // but call other helpers.
            default: return TeaserStandardHorizontalController.s((TeaserStandardHorizontalModel) event);
        }
    }
}
