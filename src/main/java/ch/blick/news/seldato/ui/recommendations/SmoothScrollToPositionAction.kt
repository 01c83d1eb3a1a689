/*
 * Asks the view to smooth-scroll to an adapter position that has already been bounds-checked.
 */
package ch.blick.news.seldato.ui.recommendations

data class SmoothScrollToPositionAction(val position: Int) : RecommendationsViewModelAction
