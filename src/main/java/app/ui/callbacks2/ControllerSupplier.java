/*
 * Wraps one VideoPlayerController in a Kotlin no-argument function. Each invoke call hands the
 * stored controller to one of four static VideoPlayerController accessors, picked by the selector,
 * and returns that accessor's result.
 */
package app.ui.callbacks2;

import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;

import kotlin.jvm.functions.Function0;

public final class ControllerSupplier implements Function0 {

    // Chooses which VideoPlayerController value this instance supplies.
    public final int selector;

    public final VideoPlayerController controller;

    public ControllerSupplier(VideoPlayerController videoPlayerController, int selector) {
        this.selector = selector;
        this.controller = videoPlayerController;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return VideoPlayerController.playerState(this.controller);
            case 1:
                return VideoPlayerController.currentPlayer(this.controller);
            case 2:
                return VideoPlayerController.currentItem(this.controller);
            // Any selector other than 0, 1 or 2, including a negative one, falls through to this
            // branch. For example, selector 7 returns the same as selector 3.
            default:
                return VideoPlayerController.playbackStatus(this.controller);
        }
    }
}
