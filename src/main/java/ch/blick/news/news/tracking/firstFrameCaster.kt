/*
 * Narrows a tracking wrapper to the first-frame event type by testing its wrapped event, returning
 * the same instance when it matches.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object firstFrameCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerFirstFrameEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerFirstFrameEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerFirstFrameEvent) {
            // This cast creates no new object, and the wrapper's class alone cannot show its
            // generic argument, so the preceding check decides the result.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerFirstFrameEvent>
        } else {
            // Every non-first-frame event ends up here.
            null
        }
    }
}
