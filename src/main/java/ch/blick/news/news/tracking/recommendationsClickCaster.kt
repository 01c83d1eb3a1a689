/*
 * Gives back the same tracking wrapper, typed as carrying a recommendations click, when its
 * wrapped event is that click; any other event yields null, so it suits callers that discard
 * nulls.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerRecommendationsClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object recommendationsClickCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsClickEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsClickEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerRecommendationsClickEvent) {
            // Because type arguments are erased at runtime, the is-check on the inner event above
            // is what guarantees this narrowed type.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerRecommendationsClickEvent>
        } else {
            // Null here marks an event that is not a recommendations click.
            null
        }
    }
}
