/*
 * Tests whether a recycler event is an attach state change whose item is a video player view
 * model.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Filters video attach state recycler events.
 */
object AttachStateEventPredicate : (RecyclerViewEvent) -> Boolean {
    /**
     * The star projection is needed because the generic argument is erased, so the item itself is
     * checked.
     */
    override fun invoke(event: RecyclerViewEvent): Boolean = event is AttachStateChangedEvent<*> && event.item is VideoPlayerViewModel
}
