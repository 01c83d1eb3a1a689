/*
 * Turns either visible-item indexes into a left gradient alpha or a vertical-video click into an
 * item click event, using the captured VideoCarouselViewModel. WelcomeSubscriptionRouter casts its
 * handler to this type for its kinds 0 and 4.
 */
package app.bind;

import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoClickEvent;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import kotlin.jvm.functions.Function1;

// Maps an event through the VideoCarouselViewModel helper selected by kind.
public final class VideoCarouselModelEventFunction implements Function1 {
    public final int kind;
    public final VideoCarouselViewModel model;

    public VideoCarouselModelEventFunction(VideoCarouselViewModel videoCarouselViewModel, int i) {
        this.kind = i;
        this.model = videoCarouselViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast inside each case. Kind 0 requires CompletelyVisibleItemIndexes, any
        // other kind requires a TeaserStandardVerticalVideoClickEvent, and a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return VideoCarouselViewModel.gradientLeftAlphaFor(this.model, (VideoCarouselViewModel.CompletelyVisibleItemIndexes) obj);
            default:
                return VideoCarouselViewModel.toItemClickEventFor(this.model, (TeaserStandardVerticalVideoClickEvent) obj);
        }
    }
}
