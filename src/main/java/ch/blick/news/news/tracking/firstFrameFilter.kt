/*
 * Answers whether a tracking wrapper holds a first-frame event, running the same test as the
 * matching caster but without narrowing the wrapper's type.
 */
package ch.blick.news.news.tracking

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerFirstFrameEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent

internal object firstFrameFilter : (SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(
        seldaToPlayerEvent: SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>,
    ): Boolean {
        // A subclass of the first-frame event also counts as a match.
        return seldaToPlayerEvent.seldaToPlayerEvent is SeldaToPlayerFirstFrameEvent
    }
}
