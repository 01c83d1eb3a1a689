package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.ui.ui.CydeVoEvent

/**
 * Marker for bite events. Every bite event is also a CydeVoEvent.
 */
interface CydeVoBiteEvent : CydeVoEvent {
}
