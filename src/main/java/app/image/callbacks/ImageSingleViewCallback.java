/*
 * Routes a View argument, together with the stored view, to one of two ImageSingleView static
 * dispatchers: kind 0 goes to dispatchPhotoTap and any other value to dispatchCloseClick. The
 * argument must be a View or the cast fails.
 */
package app.image.callbacks;

import android.view.View;

import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView;

import kotlin.jvm.functions.Function1;

public final class ImageSingleViewCallback implements Function1 {
    public final int kind;

    public final ImageSingleView view;

    public ImageSingleViewCallback(ImageSingleView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return ImageSingleView.dispatchPhotoTap(view, (View) p1);
            default:
                return ImageSingleView.dispatchCloseClick(view, (View) p1);
        }
    }
}
