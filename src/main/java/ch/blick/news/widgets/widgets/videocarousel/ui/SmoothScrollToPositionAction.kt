/*
 * Carries the adapter position the carousel should smoothly scroll to.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

data class SmoothScrollToPositionAction(val position: Int) : VideoCarouselViewModelAction
