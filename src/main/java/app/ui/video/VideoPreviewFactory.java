/*
 * Lazily produces one of four objects tied to the stored view by calling a static VideoPreviewView
 * helper chosen by kind. Kinds 0 to 2 have their own cases, and any other value, such as 3,
 * reaches the default.
 */
package app.ui.video;

import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import kotlin.jvm.functions.Function0;

public final class VideoPreviewFactory implements Function0 {
    public final VideoPreviewView view;
    public final int kind;

    public VideoPreviewFactory(VideoPreviewView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Nothing is kept between calls, so each invoke calls the helper again.
        switch (this.kind) {
            case 0:
                return VideoPreviewView.errorListenerOf(this.view);
            case 1:
                return VideoPreviewView.infoListenerOf(this.view);
            case 2:
                return VideoPreviewView.resumingBindingOf(this.view);
            default:
                return VideoPreviewView.surfaceCallbackOf(this.view);
        }
    }
}
