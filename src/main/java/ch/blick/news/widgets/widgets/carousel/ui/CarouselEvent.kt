/*
 * Sealed event type for the carousel, so a when expression over its subtypes can be exhaustive.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import ch.blick.news.widgets.interfaces.WidgetEvent

sealed interface CarouselEvent : WidgetEvent
