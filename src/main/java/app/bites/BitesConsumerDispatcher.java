/*
 * Routes each value handed to accept to one of many static handlers, picked by the int given at
 * construction, and passes the stored Function1 along with the value. The handlers sit on the bite
 * controls and player views, the Heimspiel result controller, the search tracking dispatcher, and
 * the video preview view and view model. Both fields are final, so an instance is tied to one
 * handler for its whole life.
 */
package app.bites;

import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerView;
import ch.blick.news.news.blu.controller.sport.heimspiel.result.SportHeimspielResultController;
import ch.blick.news.news.search.tracking.SearchTrackingEventDispatcher;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Implements the RxJava Consumer. accept does no work of its own beyond choosing which handler
 * receives the pair of function and value.
 */
public final class BitesConsumerDispatcher implements Consumer {
    /**
     * Passed unchanged to whichever handler classId selects. This class never invokes it itself.
     */
    public final Function1 function;
    /**
     * Selects the handler in accept. The values 0 to 28 map to named cases, and any other value,
     * negatives included, reaches the default CydeVoPlayerView.onPlayerError.
     */
    public final int classId;

    /**
     * No check is made on i. A value outside 0 to 28 is accepted here and only shows its effect in
     * accept, by falling to the default.
     */
    public BitesConsumerDispatcher(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Both fields are read into locals before the switch. For example, classId 7 sends
        // (function, obj) to SportHeimspielResultController.onResultUpdate, and classId 20 sends
        // the same pair to VideoPreviewView.onFullscreenChanged.
        int i = this.classId;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                CydeVoControlsView.onPlayingChanged(function1, obj);
                return;
            case 1:
                CydeVoControlsView.onMutedChanged(function1, obj);
                return;
            case 2:
                CydeVoControlsView.onSubtitlesChanged(function1, obj);
                return;
            case 3:
                CydeVoControlsView.onProgressChanged(function1, obj);
                return;
            case 4:
                CydeVoControlsView.onControlsVisibilityChanged(function1, obj);
                return;
            case 5:
                CydeVoControlsView.onBufferingChanged(function1, obj);
                return;
            case 6:
                CydeVoControlsView.onTitleChanged(function1, obj);
                return;
            case 7:
                SportHeimspielResultController.onResultUpdate(function1, obj);
                return;
            case 8:
                SportHeimspielResultController.onResultError(function1, obj);
                return;
            case 9:
                SearchTrackingEventDispatcher.onQuerySubmitted(function1, obj);
                return;
            case 10:
                SearchTrackingEventDispatcher.onResultsShown(function1, obj);
                return;
            case 11:
                SearchTrackingEventDispatcher.onTrackingError(function1, obj);
                return;
            case 12:
                VideoPreviewView.onPlaybackStateChanged(function1, obj);
                return;
            case 13:
                VideoPreviewView.onPositionChanged(function1, obj);
                return;
            case 14:
                VideoPreviewView.onMuteChanged(function1, obj);
                return;
            case 15:
                VideoPreviewView.onThumbnailChanged(function1, obj);
                return;
            case 16:
                VideoPreviewView.onTitleChanged(function1, obj);
                return;
            case 17:
                VideoPreviewView.onDurationChanged(function1, obj);
                return;
            case 18:
                VideoPreviewView.onLoadingChanged(function1, obj);
                return;
            case 19:
                VideoPreviewView.onPlayRequested(function1, obj);
                return;
            case 20:
                VideoPreviewView.onFullscreenChanged(function1, obj);
                return;
            case 21:
                VideoPreviewView.onErrorReceived(function1, obj);
                return;
            case 22:
                VideoPreviewView.onVisibilityChanged(function1, obj);
                return;
            case 23:
                VideoPreviewView.onAutoplayChanged(function1, obj);
                return;
            case 24:
                VideoPreviewViewModel.onVideoLoaded(function1, obj);
                return;
            case 25:
                VideoPreviewViewModel.onVideoLoadFailed(function1, obj);
                return;
            case 26:
                VideoPreviewViewModel.onMuteStateChanged(function1, obj);
                return;
            case 27:
                VideoPreviewViewModel.onPlayStateChanged(function1, obj);
                return;
            case 28:
                CydeVoPlayerView.onPlayerEvent(function1, obj);
                return;
            // Catches 29 and every other unlisted id, so an id outside 0 to 28 ends up here
            // instead of throwing.
            default:
                CydeVoPlayerView.onPlayerError(function1, obj);
                return;
        }
    }
}
