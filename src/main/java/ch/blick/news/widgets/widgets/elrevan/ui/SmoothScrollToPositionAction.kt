/*
 * Asks the view to smoothly scroll to the child at position, which the view model has already
 * checked lies within the child list.
 */
package ch.blick.news.widgets.widgets.elrevan.ui

data class SmoothScrollToPositionAction(val position: Int) : ElreVanViewModelAction
