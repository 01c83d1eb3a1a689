/*
 * Predicate on tracking wrappers that answers true only when the wrapped event is a floating-mode
 * enter click, leaving the wrapper's type unchanged.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeEnterClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object floatingModeEnterFilter : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): Boolean {
        // The test looks at the inner event, so any wrapper type is accepted.
        return seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerFloatingModeEnterClickEvent
    }
}
