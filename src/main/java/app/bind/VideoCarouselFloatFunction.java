/*
 * Hands a gradient alpha Float to one of four VideoCarouselView helpers for the captured view:
 * clearing the left or right gradient animation, or checking whether that side's gradient changed.
 */
package app.bind;

import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView;

import kotlin.jvm.functions.Function1;

// Applies a Float gradient alpha through the VideoCarouselView helper selected by kind.
public final class VideoCarouselFloatFunction implements Function1 {
    public final int kind;
    public final VideoCarouselView view;

    public VideoCarouselFloatFunction(VideoCarouselView videoCarouselView, int i) {
        this.kind = i;
        this.view = videoCarouselView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 2 clear animations, while 1 and default check for changes, boxing the answer
        // with Boolean.valueOf so it can leave as an Object. Any kind above 2 acts like 3, the
        // right-side check.
        switch (this.kind) {
            case 0:
                return VideoCarouselView.clearLeftGradientAnimation(this.view, (Float) obj);
            case 1:
                return Boolean.valueOf(VideoCarouselView.isLeftGradientChanged(this.view, (Float) obj));
            case 2:
                return VideoCarouselView.clearRightGradientAnimation(this.view, (Float) obj);
            default:
                return Boolean.valueOf(VideoCarouselView.isRightGradientChanged(this.view, (Float) obj));
        }
    }
}
