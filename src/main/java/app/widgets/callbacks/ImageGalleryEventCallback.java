/*
 * Adapts six static ImageGalleryViewModel handlers into one Kotlin one-argument function, so a
 * single class can be handed to code that expects Function1. The integer fixed at construction
 * selects the handler. Each handler receives the stored view model and the argument cast to the
 * type it expects, and its return value is passed back unchanged. An argument of the wrong type
 * throws ClassCastException at the cast, before the handler runs.
 */
package app.widgets.callbacks;

import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.image.gallery.ui.image.event.ImageGalleryImageEvent;

import kotlin.jvm.functions.Function1;

public final class ImageGalleryEventCallback implements Function1 {
    /**
     * Values 0 to 4 pick specific handlers; every other value, including negatives, reaches
     * onPhotoViewScaleChanged.
     */
    public final int classId;
    public final ImageGalleryViewModel viewModel;

    public ImageGalleryEventCallback(ImageGalleryViewModel imageGalleryViewModel, int i) {
        this.classId = i;
        this.viewModel = imageGalleryViewModel;
    }

    // classId picks the view model handler for the gallery event.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return ImageGalleryViewModel.onEnterFullscreen(this.viewModel, (Integer) value);
            case 1:
                return ImageGalleryViewModel.onPhotoViewClick(this.viewModel, (ImageGalleryImageEvent.PhotoViewClick) value);
            case 2:
                // Case 2 and the default both take a PhotoViewScaleChanged event but go to
                // different handlers, so the id, not the argument's type, decides which one runs.
                return ImageGalleryViewModel.isScaleZoomed(this.viewModel, (ImageGalleryImageEvent.PhotoViewScaleChanged) value);
            case 3:
                return ImageGalleryViewModel.itemAtPosition(this.viewModel, (Integer) value);
            case 4:
                return ImageGalleryViewModel.indexOfImageViewClick(this.viewModel, (ImageGalleryImageEvent.ImageViewClick) value);
            default:
                return ImageGalleryViewModel.onPhotoViewScaleChanged(this.viewModel, (ImageGalleryImageEvent.PhotoViewScaleChanged) value);
        }
    }
}
