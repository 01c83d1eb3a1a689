/*
 * Checks whether a tracking event wraps a player ad-started event, giving true for that type and
 * false for any other wrapped event.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdStartedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

private val AdStartedFilter = { it: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> ->
    it.seldaToPlayerEvent is SeldaToPlayerAdStartedEvent
}
