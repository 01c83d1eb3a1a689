/*
 * Sealed root for the events that tile view models push into their subject.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.tile

sealed interface LinkCarouselTileEvent
