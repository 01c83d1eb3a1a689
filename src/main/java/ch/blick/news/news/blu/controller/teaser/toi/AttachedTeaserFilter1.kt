/*
 * Tests whether a RecyclerViewEvent is an attach-state change whose item is a TeaserToiViewModel.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object AttachedTeaserFilter1 : (RecyclerViewEvent) -> Boolean {

    /**
     * The star projection allows the runtime check, and && stops early, so item is read only after
     * the smart cast.
     */
    override fun invoke(it: RecyclerViewEvent) = it is AttachStateChangedEvent<*> && it.item is TeaserToiViewModel

}
