package ch.blick.news.widgets.widgets.image.single.ui

/**
 * Tells the view to drop its back-press callback when returning inline.
 */
internal object RemoveOnBackPressedCallbackAction : ImageSingleViewModelAction
