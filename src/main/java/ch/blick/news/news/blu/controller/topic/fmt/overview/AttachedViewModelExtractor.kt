/*
 * Returns the item of a typed attach-state event and does not look at any other field of the
 * event.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

object AttachedViewModelExtractor :
  (AttachStateChangedEvent<TopicFmtOverviewViewModel>) -> TopicFmtOverviewViewModel {
  override fun invoke(
    event: AttachStateChangedEvent<TopicFmtOverviewViewModel>
  ): TopicFmtOverviewViewModel = event.item
}
