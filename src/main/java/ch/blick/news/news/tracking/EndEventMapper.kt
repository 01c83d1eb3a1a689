/*
 * Narrows a tracking event to its end-event type: it returns the same instance when the wrapped
 * player event is an end event, otherwise null.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEndEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

object EndEventMapper :
    (
        SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>
    ) -> SeldaToPlayerTrackingEvent<SeldaToPlayerEndEvent>? by {
    if (it.seldaToPlayerEvent is SeldaToPlayerEndEvent) {
        // The cast changes only the static type argument, and the is check above guarantees it
        // holds.
        @Suppress("UNCHECKED_CAST")
        it as SeldaToPlayerTrackingEvent<SeldaToPlayerEndEvent>
    } else {
        null
    }
}
