/*
 * A predicate over RecyclerViewEvent that passes only attach-state events whose item is a
 * TopicFmtOverviewViewModel.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

internal object AttachStateChangedEventFilter : (RecyclerViewEvent) -> Boolean {
    /**
     * The star projection is needed because the type argument is erased, so the item's type is
     * tested instead, and a null item fails that test.
     */
    override fun invoke(event: RecyclerViewEvent): Boolean =
        event is AttachStateChangedEvent<*> && event.item is TopicFmtOverviewViewModel
}
