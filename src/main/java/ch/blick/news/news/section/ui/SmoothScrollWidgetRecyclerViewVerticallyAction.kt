package ch.blick.news.news.section.ui

/**
 * Instructs to smoothly scroll the widget recycler view vertically by {@param distancePx}.
 *
 * @param distancePx The distance to scroll in pixel.
 */
data class SmoothScrollWidgetRecyclerViewVerticallyAction(val distancePx: Int): SectionViewModelAction
