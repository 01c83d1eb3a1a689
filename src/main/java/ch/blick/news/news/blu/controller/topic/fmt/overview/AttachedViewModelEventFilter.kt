/*
 * Passes only attach-state events whose item is a TopicFmtOverviewViewModel, so a later cast to
 * the typed event matches both class and item.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

object AttachedViewModelEventFilter :
  (RecyclerViewEvent) -> Boolean {
  override fun invoke(
    event: RecyclerViewEvent
  ): Boolean = event is AttachStateChangedEvent<*> && event.item is TopicFmtOverviewViewModel
}
