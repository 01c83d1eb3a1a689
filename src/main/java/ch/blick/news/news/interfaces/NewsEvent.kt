package ch.blick.news.news.interfaces

import ch.blick.news.base.event.Event

/**
 * Sealed, so implementations must be declared in this package and module.
 */
sealed interface NewsEvent : Event
