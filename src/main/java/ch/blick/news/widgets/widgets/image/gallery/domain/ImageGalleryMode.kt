/*
 * Names the two gallery display modes, fullscreen and inline, that item view models receive as a
 * stream.
 */
package ch.blick.news.widgets.widgets.image.gallery.domain

enum class ImageGalleryMode {
    FULLSCREEN, INLINE
}
