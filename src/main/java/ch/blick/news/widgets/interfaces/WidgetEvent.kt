package ch.blick.news.widgets.interfaces

import ch.blick.news.base.event.Event

/**
 * Sealed, so every widget event must be declared in this module and package.
 */
sealed interface WidgetEvent : Event
