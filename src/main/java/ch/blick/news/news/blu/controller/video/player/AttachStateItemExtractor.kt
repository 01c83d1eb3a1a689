package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent

/**
 * Extracts the item from an attach state recycler event.
 */
object AttachStateItemExtractor : (AttachStateChangedEvent<*>) -> Any? {
    /**
     * The result is typed Any? because the star projection hides the item type; callers must cast
     * it.
     */
    override fun invoke(event: AttachStateChangedEvent<*>): Any? = event.item
}
