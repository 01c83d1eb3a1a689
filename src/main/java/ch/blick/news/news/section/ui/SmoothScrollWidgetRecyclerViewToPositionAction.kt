package ch.blick.news.news.section.ui

/**
 * Instructs to smoothly scroll the widget recycler view to position {@param position}.
 *
 * [millisecondsPerInch] indicates the number of milliseconds it should take to scroll 1 inch.
 *
 * @param millisecondsPerInch The number of milliseconds it should take to scroll 1 inch.
 * @param position The position to scroll to.
 */
data class SmoothScrollWidgetRecyclerViewToPositionAction(val millisecondsPerInch: Float?, val position: Int): SectionViewModelAction
