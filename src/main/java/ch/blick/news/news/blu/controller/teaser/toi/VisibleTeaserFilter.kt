/*
 * Lets through only attach-state events whose item is a TeaserToiViewModel, regardless of the
 * event's type argument; every other event yields false.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

object VisibleTeaserFilter : (RecyclerViewEvent) -> Boolean {

    override fun invoke(it: RecyclerViewEvent) = it is AttachStateChangedEvent<*> && it.item is TeaserToiViewModel

}
