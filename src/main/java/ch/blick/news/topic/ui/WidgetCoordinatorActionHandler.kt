/*
 * Passes every WidgetCoordinator action it receives on to TopicViewModel.handleAction, serving as
 * the coordinator's action callback.
 */
package ch.blick.news.topic.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator

class WidgetCoordinatorActionHandler(private val viewModel: TopicViewModel) : (WidgetCoordinator.Action) -> Unit {
    override fun invoke(action: WidgetCoordinator.Action) = handleAction(action)

    fun handleAction(action: WidgetCoordinator.Action) {
        viewModel.handleAction(action)
    }
}
