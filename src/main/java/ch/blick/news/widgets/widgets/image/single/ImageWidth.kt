/*
 * Three-value enum of image widths; declaration order fixes each ordinal.
 */
package ch.blick.news.widgets.widgets.image.single

enum class ImageWidth {
	FULL_WIDTH,
	NARROW,
	NORMAL,
}
