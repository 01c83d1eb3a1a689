package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Filters video attach state recycler events for the visibility check.
 */
object AttachStateVisiblePredicate : (RecyclerViewEvent) -> Boolean {
    /**
     * The same test as AttachStateEventPredicate; the item is checked separately because the type
     * argument is erased.
     */
    override fun invoke(event: RecyclerViewEvent): Boolean = event is AttachStateChangedEvent<*> && event.item is VideoPlayerViewModel
}
