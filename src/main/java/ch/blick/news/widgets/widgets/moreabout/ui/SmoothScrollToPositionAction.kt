/*
 * Command asking the view to smooth scroll to an item position.
 */
package ch.blick.news.widgets.widgets.moreabout.ui

data class SmoothScrollToPositionAction(val position: Int) : MoreAboutViewModelAction
