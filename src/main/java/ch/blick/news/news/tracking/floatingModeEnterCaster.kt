/*
 * Maps a tracking wrapper to itself, typed as carrying a floating-mode enter click, when its
 * wrapped event is that click, and to null for every other event.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeEnterClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object floatingModeEnterCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerFloatingModeEnterClickEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerFloatingModeEnterClickEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerFloatingModeEnterClickEvent) {
            // The is-check above tests the wrapped event, not the wrapper, and that is what makes
            // this narrowed generic type correct despite type erasure.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerFloatingModeEnterClickEvent>
        } else {
            // A null here marks any event other than the enter click.
            null
        }
    }
}
