/*
 * Common sealed type for actions the carousel view model issues to its view.
 */
package ch.blick.news.widgets.widgets.videocarousel.ui

sealed interface VideoCarouselViewModelAction
