/*
 * Function object that narrows a tracking event whose player event type is a wildcard to the
 * invariant type, returning null when no player event is present.
 */
package ch.blick.news.news.extensions

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher

object PlayerEventCast :
    (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<SeldaToPlayerEvent>? {
    override fun invoke(it: VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>): VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<SeldaToPlayerEvent>? {
        // The cast is unchecked because the type argument is erased; the same instance is
        // returned.
        return if (it.seldaToPlayerEvent != null) it as VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<SeldaToPlayerEvent> else null
    }
}
