/*
 * Returns true only for tracking wrappers whose wrapped event is a mute-button click, using the
 * same test as the mute caster.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerMuteButtonClickEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object muteClickFilter : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): Boolean {
        // The check is an instance test, so subclasses of the click event count too.
        return seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerMuteButtonClickEvent
    }
}
