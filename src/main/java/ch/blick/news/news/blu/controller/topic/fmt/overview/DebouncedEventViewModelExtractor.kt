/*
 * Returns the item of a typed attach-state event; DebouncedViewModelStream applies it only to
 * events that pass its debounce and filter.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

object DebouncedEventViewModelExtractor :
  (AttachStateChangedEvent<TopicFmtOverviewViewModel>) -> TopicFmtOverviewViewModel {
  override fun invoke(
    event: AttachStateChangedEvent<TopicFmtOverviewViewModel>
  ): TopicFmtOverviewViewModel = event.item
}
