/*
 * Narrows a tracking event to its progress type when the wrapped player event matches, and gives
 * null otherwise.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerProgressEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

@Suppress("UNCHECKED_CAST")
private val ProgressMapper = { it: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> ->
    if (it.seldaToPlayerEvent is SeldaToPlayerProgressEvent) {
        // Generic arguments are erased at runtime, so this cast is unchecked; the is-check above
        // is what makes it hold.
        it as SeldaToPlayerTrackingEvent<SeldaToPlayerProgressEvent>
    } else {
        null
    }
}
