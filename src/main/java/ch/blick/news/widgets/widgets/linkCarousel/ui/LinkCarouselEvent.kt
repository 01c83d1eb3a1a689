/*
 * Closed family of carousel events, each also usable as a WidgetEvent.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface LinkCarouselEvent : WidgetEvent
