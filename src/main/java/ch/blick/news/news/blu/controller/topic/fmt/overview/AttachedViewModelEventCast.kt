/*
 * Casts a generic recycler-view event to an attach-state event typed for
 * TopicFmtOverviewViewModel, so typed steps can follow it.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

object AttachedViewModelEventCast :
  (RecyclerViewEvent) -> AttachStateChangedEvent<TopicFmtOverviewViewModel> {
  /**
   * Only the event class is checked at runtime; the generic item type is erased, so a wrong item
   * fails later, where it is used.
   */
  override fun invoke(event: RecyclerViewEvent):
      AttachStateChangedEvent<TopicFmtOverviewViewModel> = event as AttachStateChangedEvent<TopicFmtOverviewViewModel>
}
