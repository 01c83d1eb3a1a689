package app.ui.callbacks2;

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import kotlin.jvm.functions.Function2;

// Stands in for two lambdas bound to a controller; the index picks which one runs.
public final
class VideoPlayerModelsHandler
implements Function2 {
    /**
     * Index 0 combines a SeldaToPlayerView with the screen models. Any other value combines a
     * VideoPlayerViewModel with them.
     */
    public final int index;
    public final VideoPlayerController function;

    public VideoPlayerModelsHandler(VideoPlayerController videoPlayerController, int n) {
        this.index = n;
        this.function = videoPlayerController;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.index;
        VideoPlayerController videoPlayerController = this.function;
        switch (n) {
            default: {
                return VideoPlayerController.combineModels$lambda$1(videoPlayerController, (VideoPlayerViewModel)object, (ScreenViewModels)object2);
            }
            case 0: 
        }
        return VideoPlayerController.combineModels$lambda$0(videoPlayerController, (SeldaToPlayerView)object, (ScreenViewModels)object2);
    }
}
