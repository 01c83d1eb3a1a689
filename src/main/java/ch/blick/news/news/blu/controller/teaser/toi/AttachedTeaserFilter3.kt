/*
 * Predicate with the same test as AttachedTeaserFilter1: an attach-state event carrying a
 * TeaserToiViewModel item.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object AttachedTeaserFilter3 : (RecyclerViewEvent) -> Boolean {

    /**
     * Any other event type, or any other item type, yields false, so nothing after this filter
     * needs to check again.
     */
    override fun invoke(it: RecyclerViewEvent) = it is AttachStateChangedEvent<*> && it.item is TeaserToiViewModel

}
