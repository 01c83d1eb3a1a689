/*
 * Predicate object that keeps a tracking event only when it carries a player event, the same null
 * check PlayerEventCast uses.
 */
package ch.blick.news.news.extensions

import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher

object PlayerEventNonNullFilter :
    (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>) -> Boolean {
    override fun invoke(it: VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>): Boolean {
        return it.seldaToPlayerEvent != null
    }
}
