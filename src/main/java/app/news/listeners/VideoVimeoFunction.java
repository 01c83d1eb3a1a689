/*
 * Adapts a VideoVimeoController into a Kotlin Function1 whose id picks one of three static
 * controller callbacks. The argument is cast to the event or view-model type that callback takes,
 * and the callback's result is returned unchanged.
 */
package app.news.listeners;

import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoEvent;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;

import kotlin.jvm.functions.Function1;

public final class VideoVimeoFunction implements Function1 {
    // Selects which controller callback this instance forwards to.
    public final int id;
    public final VideoVimeoController target;

    public VideoVimeoFunction(VideoVimeoController videoVimeoController, int i) {
        this.id = i;
        this.target = videoVimeoController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        VideoVimeoController videoVimeoController = this.target;
        // Only ids 0 and 1 are matched; any other id is treated as the more-info click, so its
        // argument must be a CmpMoreInfoClick or the cast throws ClassCastException.
        switch (i) {
            case 0:
                return VideoVimeoController.onAcceptAllCookiesClick(videoVimeoController, (VideoVimeoEvent.AcceptAllCookiesClick) obj);
            case 1:
                return VideoVimeoController.bindConsentTo(videoVimeoController, (VideoVimeoViewModel) obj);
            default:
                return VideoVimeoController.onCmpMoreInfoClick(videoVimeoController, (VideoVimeoEvent.CmpMoreInfoClick) obj);
        }
    }
}
