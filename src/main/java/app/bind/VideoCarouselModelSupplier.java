/*
 * Produces one of seven values derived from the captured VideoCarouselViewModel: the left or right
 * gradient alpha observable, the can-scroll-left or can-scroll-right observable, the section
 * header layout, an event subject or a section header subject.
 */
package app.bind;

import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import kotlin.jvm.functions.Function0;

// Lazily creates a VideoCarouselViewModel stream or subject selected by kind.
public final class VideoCarouselModelSupplier implements Function0 {
    public final int kind;
    public final VideoCarouselViewModel model;

    public VideoCarouselModelSupplier(VideoCarouselViewModel videoCarouselViewModel, int i) {
        this.kind = i;
        this.model = videoCarouselViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        VideoCarouselViewModel videoCarouselViewModel = this.model;
        // Kinds 0 to 5 are explicit, and everything else, including negative values, returns
        // sectionHeaderSubjectFor. No result is kept here, so each invoke calls the helper again.
        switch (i) {
            case 0:
                return VideoCarouselViewModel.gradientLeftAlphaObservableFor(videoCarouselViewModel);
            case 1:
                return VideoCarouselViewModel.gradientRightAlphaObservable(videoCarouselViewModel);
            case 2:
                return VideoCarouselViewModel.canScrollToLeftObservable(videoCarouselViewModel);
            case 3:
                return VideoCarouselViewModel.canScrollToRightObservable(videoCarouselViewModel);
            case 4:
                return VideoCarouselViewModel.sectionHeaderLayoutFor(videoCarouselViewModel);
            case 5:
                return VideoCarouselViewModel.createEventSubjectFor(videoCarouselViewModel);
            default:
                return VideoCarouselViewModel.sectionHeaderSubjectFor(videoCarouselViewModel);
        }
    }
}
