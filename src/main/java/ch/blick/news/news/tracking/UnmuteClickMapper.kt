/*
 * Narrows a tracking event to its unmute-button click type when the wrapped player event matches,
 * and gives null otherwise.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteButtonClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

@Suppress("UNCHECKED_CAST")
private val UnmuteClickMapper = { it: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> ->
    if (it.seldaToPlayerEvent is SeldaToPlayerUnmuteButtonClickEvent) {
        // Generic arguments are erased at runtime, so this cast is unchecked; the is-check on the
        // wrapped event makes it hold.
        it as SeldaToPlayerTrackingEvent<SeldaToPlayerUnmuteButtonClickEvent>
    } else {
        null
    }
}
