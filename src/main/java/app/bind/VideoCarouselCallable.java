/*
 * Supplies either a grid layout manager or a scroll listener for the captured VideoCarouselView,
 * chosen by kind each time invoke runs.
 */
package app.bind;

import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView;

import kotlin.jvm.functions.Function0;

// Lazily creates a VideoCarouselView dependency selected by kind.
public final class VideoCarouselCallable implements Function0 {
    public final int kind;
    public final VideoCarouselView view;

    public VideoCarouselCallable(VideoCarouselView videoCarouselView, int i) {
        this.kind = i;
        this.view = videoCarouselView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        VideoCarouselView videoCarouselView = this.view;
        // Kind 0 selects getGridLayoutManager, and any other value, not just 1, selects
        // scrollListenerOf. Nothing is stored, so each invoke calls the helper again.
        switch (i) {
            case 0:
                return VideoCarouselView.getGridLayoutManager(videoCarouselView);
            default:
                return VideoCarouselView.scrollListenerOf(videoCarouselView);
        }
    }
}
