/*
 * Predicate that is true when a tracking wrapper's inner event is a floating-mode exit click; it
 * applies the caster's test but keeps the wide type.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFloatingModeExitClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object floatingModeExitFilter : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): Boolean {
        // Subtypes of the exit click event also pass.
        return seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerFloatingModeExitClickEvent
    }
}
