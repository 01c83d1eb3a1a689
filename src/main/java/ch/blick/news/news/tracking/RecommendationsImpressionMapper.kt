/*
 * Narrows a tracking event to its recommendations-impression type when the wrapped player event
 * matches, and gives null for every other event type.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsImpressionEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

@Suppress("UNCHECKED_CAST")
private val RecommendationsImpressionMapper = { it: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent> ->
    if (it.seldaToPlayerEvent is SeldaToPlayerRecommendationsImpressionEvent) {
        // Generic arguments are erased at runtime, so this cast is unchecked; the is-check on the
        // wrapped event is what makes it hold.
        it as SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsImpressionEvent>
    } else {
        null
    }
}
