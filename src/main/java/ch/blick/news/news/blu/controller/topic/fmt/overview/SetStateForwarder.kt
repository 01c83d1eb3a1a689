/*
 * Forwards each State it receives to setState on the one view model held since construction.
 */
package ch.blick.news.news.blu.controller.topic.fmt.overview

import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel.State

internal class SetStateForwarder(
  private val viewModel: TopicFmtOverviewViewModel
) : (State) -> Unit {
  override fun invoke(
    state: State
  ) { viewModel.setState(state) }
}
