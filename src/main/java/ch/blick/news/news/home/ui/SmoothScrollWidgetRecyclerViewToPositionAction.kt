/*
 * Action with a target position and an optional milliseconds-per-inch value that may be null.
 */
package ch.blick.news.news.home.ui

data class SmoothScrollWidgetRecyclerViewToPositionAction(
    val millisecondsPerInch: Float?,
    val position: Int
) : HomeViewModelAction
