/*
 * Forwards its single argument, together with the stored view model, to one of seven static
 * handlers chosen by kind. Kinds 0 to 4 go to click dispatchers on VideoPreviewView, with the
 * argument cast to View. Kind 5 and the default go to VideoPreviewViewModel methods.
 */
package app.ui.video;

import android.view.View;

import ch.blick.news.seldato.model.MediaModel;
import ch.blick.news.image.model.ImageSource;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewView;
import ch.blick.news.widgets.widgets.video.preview.ui.VideoPreviewViewModel;

import kotlin.jvm.functions.Function1;

public final class VideoPreviewModelCallback implements Function1 {
    public final VideoPreviewViewModel model;
    public final int kind;

    public VideoPreviewModelCallback(VideoPreviewViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument differently: kind 5 needs an ImageSource and the default
        // needs a MediaModel. Any kind outside 0 to 5 reaches the default, so its argument must be
        // a MediaModel or the cast throws ClassCastException, while a null argument passes every
        // cast.
        switch (this.kind) {
            case 0:
                return VideoPreviewView.dispatchRestartClick(this.model, (View) obj);
            case 1:
                return VideoPreviewView.dispatchPauseClick(this.model, (View) obj);
            case 2:
                return VideoPreviewView.dispatchStopClick(this.model, (View) obj);
            case 3:
                return VideoPreviewView.dispatchPlayClick(this.model, (View) obj);
            case 4:
                return VideoPreviewView.dispatchContinueClick(this.model, (View) obj);
            case 5:
                return VideoPreviewViewModel.onImageSourceSet(this.model, (ImageSource) obj);
            default:
                return VideoPreviewViewModel.storeMedia(this.model, (MediaModel) obj);
        }
    }
}
