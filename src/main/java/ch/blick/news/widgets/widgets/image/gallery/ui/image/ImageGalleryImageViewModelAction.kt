/*
 * These are commands the view model pushes to its view, and the single kind sets a scale.
 */
package ch.blick.news.widgets.widgets.image.gallery.ui.image

sealed interface ImageGalleryImageViewModelAction {
    data class SetScale(val scale: Float) : ImageGalleryImageViewModelAction
}
