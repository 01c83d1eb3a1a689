/*
 * Two-value enum separating fullscreen from inline single-image display.
 */
package ch.blick.news.widgets.widgets.image.single.domain

enum class ImageSingleMode {
	FULLSCREEN,
	INLINE
}
