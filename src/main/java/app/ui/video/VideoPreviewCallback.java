/*
 * Forwards its single argument, together with the stored view, to one of six static update methods
 * on VideoPreviewView chosen by kind. It returns whatever that method returns.
 */
package app.ui.video;

import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;

import kotlin.jvm.functions.Function1;

public final class VideoPreviewCallback implements Function1 {
    public final VideoPreviewView view;
    public final int kind;

    public VideoPreviewCallback(VideoPreviewView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast for the chosen branch: kinds 0, 1, 3, 4 and the default expect a
        // Boolean, and kind 2 expects a PlayButtonLabelLayout. A mismatched type throws
        // ClassCastException, and any kind below 0 or above 4 takes the default.
        switch (this.kind) {
            case 0:
                return VideoPreviewView.updateResumingVisibility(this.view, (Boolean) obj);
            case 1:
                return VideoPreviewView.updateTrailerVisibility(this.view, (Boolean) obj);
            case 2:
                return VideoPreviewView.updatePlayLabel(this.view, (VideoPreviewView.PlayButtonLabelLayout) obj);
            case 3:
                return VideoPreviewView.updatePreviewImageVisibility(this.view, (Boolean) obj);
            case 4:
                return VideoPreviewView.updatePlayButtonVisibility(this.view, (Boolean) obj);
            default:
                return VideoPreviewView.updateViewVisibility(this.view, (Boolean) obj);
        }
    }
}
