/*
 * Narrows a tracking wrapper to the recommendations-close type by testing the event it wraps,
 * returning the same wrapper on a match and null for every other event.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsCloseEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object recommendationsCloseCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsCloseEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsCloseEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerRecommendationsCloseEvent) {
            // The cast itself cannot check the erased generic argument, so the is-check above on
            // the wrapped event decides whether this typed result holds.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsCloseEvent>
        } else {
            // Any event other than a recommendations close yields null.
            null
        }
    }
}
