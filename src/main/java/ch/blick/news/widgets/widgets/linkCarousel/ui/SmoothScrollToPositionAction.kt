/*
 * Action requesting a smooth scroll to the given adapter position.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

data class SmoothScrollToPositionAction(val position: Int) : LinkCarouselViewModelAction
