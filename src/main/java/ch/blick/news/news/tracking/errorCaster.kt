/*
 * Returns the given wrapper, typed as carrying an error event, when its wrapped event is one, or
 * null for any other event.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerErrorEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

/**
 * Implementing the function type lets this object be passed wherever such a function is expected,
 * for example to mapNotNull, which drops the nulls.
 */
internal object errorCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerErrorEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerErrorEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerErrorEvent) {
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerErrorEvent>
        } else {
            null
        }
    }
}
