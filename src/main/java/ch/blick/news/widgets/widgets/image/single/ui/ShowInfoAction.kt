package ch.blick.news.widgets.widgets.image.single.ui

/**
 * Asks the view to show caption and credit, animated or not.
 */
internal data class ShowInfoAction(val withAnimation: Boolean) : ImageSingleViewModelAction
