/*
 * Narrows a generic recycler event to an attach state event for a video player item by casting it.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Casts video attach state recycler events.
 */
object AttachStateEventCaster : (RecyclerViewEvent) -> AttachStateChangedEvent<VideoPlayerViewModel> {
    override fun invoke(event: RecyclerViewEvent): AttachStateChangedEvent<VideoPlayerViewModel> {
        // Only the AttachStateChangedEvent class is checked at runtime, so any other
        // RecyclerViewEvent makes this cast throw ClassCastException.
        return event as AttachStateChangedEvent<VideoPlayerViewModel>
    }
}
