/*
 * Narrows a tracking wrapper to the mute-button-click type when its wrapped event is a mute click,
 * returning the same instance, and yields null for all other events.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerMuteButtonClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object muteClickCaster : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> SeldaToPlayerTrackingEvent<SeldaToPlayerMuteButtonClickEvent>? {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): SeldaToPlayerTrackingEvent<SeldaToPlayerMuteButtonClickEvent>? {
        return if (seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerMuteButtonClickEvent) {
            // Only the is-check above on the inner event supports this narrowed type, since the
            // generic argument is not checked at runtime.
            seldaToPlayerEvent as SeldaToPlayerTrackingEvent<SeldaToPlayerMuteButtonClickEvent>
        } else {
            // Events other than a mute click end here.
            null
        }
    }
}
