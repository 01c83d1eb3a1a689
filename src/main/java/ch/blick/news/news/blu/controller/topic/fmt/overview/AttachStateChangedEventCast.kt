/*
 * Casts a RecyclerViewEvent to an AttachStateChangedEvent of TopicFmtOverviewViewModel, as a
 * reusable function object.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

internal object AttachStateChangedEventCast : (RecyclerViewEvent) -> AttachStateChangedEvent<TopicFmtOverviewViewModel> {
    /**
     * The type argument is erased at run time, so this checks only that the event is an
     * AttachStateChangedEvent, while AttachStateChangedEventFilter also checks the item type.
     */
    override fun invoke(event: RecyclerViewEvent): AttachStateChangedEvent<TopicFmtOverviewViewModel> =
        @Suppress("UNCHECKED_CAST") (event as AttachStateChangedEvent<TopicFmtOverviewViewModel>)
}
