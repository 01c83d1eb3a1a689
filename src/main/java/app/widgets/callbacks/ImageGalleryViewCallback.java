/*
 * Wraps an ImageGalleryView as a Kotlin one-argument function. It passes a View to one of two
 * static click handlers on the gallery view, chosen by the integer given at construction, and
 * returns that handler's result.
 */
package app.widgets.callbacks;

import android.view.View;

import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryView;

import kotlin.jvm.functions.Function1;

public final class ImageGalleryViewCallback implements Function1 {
    /**
     * 0 selects onPrimaryClick; any other value, including negatives, selects onSecondaryClick.
     */
    public final int classId;
    public final ImageGalleryView galleryView;

    public ImageGalleryViewCallback(ImageGalleryView imageGalleryView, int i) {
        this.classId = i;
        this.galleryView = imageGalleryView;
    }

    // classId picks which click handler of the gallery view receives the view.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return ImageGalleryView.onPrimaryClick(this.galleryView, (View) value);
            default:
                return ImageGalleryView.onSecondaryClick(this.galleryView, (View) value);
        }
    }
}
