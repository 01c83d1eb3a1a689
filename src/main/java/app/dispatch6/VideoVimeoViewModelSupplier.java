/*
 * Produces state for a bound VideoVimeoViewModel as a Kotlin no-argument function: kind 0 calls
 * createState, and any other kind calls createConsentState.
 */
package app.dispatch6;

import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;

import kotlin.jvm.functions.Function0;

public final class VideoVimeoViewModelSupplier implements Function0 {
    public final int kind;
    public final VideoVimeoViewModel model;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VideoVimeoViewModel.createState(this.model);
            // Every non-zero kind, not only 1, produces the consent state.
            default:
                return VideoVimeoViewModel.createConsentState(this.model);
        }
    }

    public VideoVimeoViewModelSupplier(VideoVimeoViewModel videoVimeoViewModel, int kind) {
        this.kind = kind;
        this.model = videoVimeoViewModel;
    }
}
