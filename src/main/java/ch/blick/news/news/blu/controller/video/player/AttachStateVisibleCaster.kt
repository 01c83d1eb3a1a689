/*
 * Narrows a recycler event to an attach state event for a video player item for the visibility
 * path, using the same cast as AttachStateEventCaster.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Casts video attach state recycler events for the visibility check.
 */
object AttachStateVisibleCaster : (RecyclerViewEvent) -> AttachStateChangedEvent<VideoPlayerViewModel> {
    override fun invoke(event: RecyclerViewEvent): AttachStateChangedEvent<VideoPlayerViewModel> {
        // Expects events already filtered by AttachStateVisiblePredicate, because any other
        // RecyclerViewEvent makes this cast throw ClassCastException.
        return event as AttachStateChangedEvent<VideoPlayerViewModel>
    }
}
