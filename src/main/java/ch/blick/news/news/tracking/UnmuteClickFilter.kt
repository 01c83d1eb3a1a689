/*
 * Checks whether a tracking event wraps an unmute-button click event, giving true for that type
 * and false for any other wrapped event.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerUnmuteButtonClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

private val UnmuteClickFilter = { it: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> ->
    it.seldaToPlayerEvent is SeldaToPlayerUnmuteButtonClickEvent
}
