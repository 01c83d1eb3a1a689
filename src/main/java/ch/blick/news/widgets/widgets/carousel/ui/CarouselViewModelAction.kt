/*
 * Sealed action type for the carousel; its implementations must sit in this module and package.
 */
package ch.blick.news.widgets.widgets.carousel.ui

sealed interface CarouselViewModelAction
