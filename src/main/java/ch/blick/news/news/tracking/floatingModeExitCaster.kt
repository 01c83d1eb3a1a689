/*
 * Returns the same tracking wrapper typed as carrying a floating-mode exit click when its wrapped
 * event is that click, so callers can read the exit event without further casting.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeExitClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object floatingModeExitCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerFloatingModeExitClickEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerFloatingModeExitClickEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerFloatingModeExitClickEvent) {
            // Generic arguments are erased, so this cast relies on the is-check above rather than
            // checking the argument itself.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerFloatingModeExitClickEvent>
        } else {
            // Events of any other type produce null.
            null
        }
    }
}
