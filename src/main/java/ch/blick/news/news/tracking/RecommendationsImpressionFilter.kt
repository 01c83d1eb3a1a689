/*
 * Checks whether a tracking event wraps a recommendations-impression player event, giving true for
 * that type and false for any other wrapped event.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsImpressionEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

private val RecommendationsImpressionFilter = { it: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> ->
    it.seldaToPlayerEvent is SeldaToPlayerRecommendationsImpressionEvent
}
