/*
 * Marker interface that ties this feature's events to the shared Event type.
 */
package ch.blick.news.cydevo.ui.ui

import ch.blick.news.base.event.Event

public interface CydeVoEvent : Event {
}
