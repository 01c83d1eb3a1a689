/*
 * These are events an image item sends on the shared widget event stream. Each one carries the
 * sending view model so a handler can find the item, and the scale event also carries the new
 * scale.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.image.event

import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.image.gallery.ui.image.ImageGalleryImageViewModel

sealed interface ImageGalleryImageEvent : WidgetEvent {
    data class ImageViewClick(val viewModel: ImageGalleryImageViewModel) : ImageGalleryImageEvent
    data class PhotoViewClick(val viewModel: ImageGalleryImageViewModel) : ImageGalleryImageEvent

    data class PhotoViewScaleChanged(val scale: Float, val viewModel: ImageGalleryImageViewModel) : ImageGalleryImageEvent
}
