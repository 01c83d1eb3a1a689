/*
 * Action carrying a vertical distance in pixels as a signed Int.
 */
package ch.blick.news.news.home.ui

data class SmoothScrollWidgetRecyclerViewVerticallyAction(val distancePx: Int) : HomeViewModelAction
