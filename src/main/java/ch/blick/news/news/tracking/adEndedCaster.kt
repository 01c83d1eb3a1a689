/*
 * Narrows a tracking wrapper to one carrying an ad-ended event, returning the same wrapper under
 * the narrower type when the wrapped event matches and null otherwise.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerAdEndedEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object adEndedCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerAdEndedEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerAdEndedEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerAdEndedEvent) {
            // Type arguments are erased at runtime, so the is-check on the wrapped event above is
            // what makes this narrowed type hold.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerAdEndedEvent>
        } else {
            null
        }
    }
}
