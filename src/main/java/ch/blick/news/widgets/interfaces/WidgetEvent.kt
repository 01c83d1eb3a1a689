package ch.blick.news.widgets.interfaces

import ch.blick.news.base.event.Event

/**
 * Implemented by the events of every widget package.
 */
interface WidgetEvent : Event
