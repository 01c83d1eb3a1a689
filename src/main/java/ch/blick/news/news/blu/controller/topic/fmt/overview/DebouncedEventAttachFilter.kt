/*
 * Keeps or drops a typed attach-state event based only on AppHelpers.readAttachFlag, called with
 * the event and a fixed string argument.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import app.support.AppHelpers

object DebouncedEventAttachFilter :
  (AttachStateChangedEvent<TopicFmtOverviewViewModel>) -> Boolean {
  override fun invoke(
    event: AttachStateChangedEvent<TopicFmtOverviewViewModel>
  ): Boolean = AppHelpers.readAttachFlag(event, "it")
}
