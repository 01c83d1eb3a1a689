package ch.blick.news.widgets.widgets.image.single.ui

/**
 * Tells the view to take the image out of the fullscreen container.
 */
internal object RemoveImageSingleFromFullscreenContainerAction : ImageSingleViewModelAction
