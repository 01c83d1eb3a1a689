/*
 * ImageSingleEvent variant carrying the ImageSingleViewModel whose credit was clicked.
 */
package ch.blick.news.widgets.widgets.image.single.ui

data class ImageSingleCreditClickEvent(val viewModel : ImageSingleViewModel): ImageSingleEvent
