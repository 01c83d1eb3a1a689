/*
 * Selects the recycler view events that the controller's visibility pipeline handles, before
 * AttachStateCastMapper casts them.
 */
package ch.blick.news.news.blu.controller.teaser.standard.verticalVideo

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.standard.verticalvideo.ui.TeaserStandardVerticalVideoViewModel

internal object VisibleViewModelFilter : (RecyclerViewEvent) -> Boolean {
    /**
     * The wildcard test alone would pass attach events for any item type, so the item is checked
     * too.
     */
    override operator fun invoke(it: RecyclerViewEvent): Boolean =
        it is AttachStateChangedEvent<*> && it.item is TeaserStandardVerticalVideoViewModel
}
