/*
 * Predicate that returns true only for tracking events whose wrapped player event is an error
 * event, and false for all others.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

object ErrorEventFilter :
    (
        SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>
    ) -> Boolean by {
    it.seldaToPlayerEvent is SeldaToPlayerErrorEvent
}
