/*
 * Wraps an ImageGalleryView as a Kotlin no-argument function that builds one of three values
 * through static factory methods, with the integer given at construction deciding which. Each
 * invoke calls the factory again rather than keeping an earlier result.
 */
package app.widgets.callbacks;

import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryView;

import kotlin.jvm.functions.Function0;

public final class ImageGalleryViewSupplier implements Function0 {
    /**
     * 0 gives createViewState, 1 gives createModeState, and any other value gives
     * createLayoutState.
     */
    public final int classId;
    public final ImageGalleryView galleryView;

    public ImageGalleryViewSupplier(ImageGalleryView imageGalleryView, int i) {
        this.classId = i;
        this.galleryView = imageGalleryView;
    }

    // classId picks which value of the gallery view is supplied.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ImageGalleryView.createViewState(this.galleryView);
            case 1:
                return ImageGalleryView.createModeState(this.galleryView);
            default:
                return ImageGalleryView.createLayoutState(this.galleryView);
        }
    }
}
