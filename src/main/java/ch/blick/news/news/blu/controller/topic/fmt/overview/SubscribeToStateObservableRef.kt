/*
 * Callback that hands each view model to bindStateToViewModel on the held controller; the binding
 * itself happens there.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel

internal class SubscribeToStateObservableRef(
  private val controller: TopicFmtOverviewController
) : (TopicFmtOverviewViewModel) -> Unit {
  override fun invoke(
    viewModel: TopicFmtOverviewViewModel
  ) { controller.bindStateToViewModel(viewModel) }
}
