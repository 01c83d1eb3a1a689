package ch.blick.news.widgets.widgets.image.single.ui

/**
 * Asks the view to set the image zoom to this scale.
 */
internal data class SetScaleAction(val scale: Float) : ImageSingleViewModelAction
