package ch.blick.news.news.article.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator

private class WidgetCoordinatorActionHandler(private val receiver: ArticleViewModel) : (WidgetCoordinator.Action) -> Unit {
    /**
     * Callable form of handleWidgetCoordinatorAction, so it can be passed as an action callback.
     */
    fun handleAction(action: WidgetCoordinator.Action) = receiver.handleWidgetCoordinatorAction(action)

    override fun invoke(action: WidgetCoordinator.Action) = handleAction(action)
}
