package ch.blick.news.widgets.widgets.image.single.ui

/**
 * Every command this view model emits to its subscribers implements this sealed type.
 */
internal sealed interface ImageSingleViewModelAction
