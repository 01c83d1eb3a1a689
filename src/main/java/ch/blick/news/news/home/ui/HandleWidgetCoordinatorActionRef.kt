package ch.blick.news.news.home.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator

/**
 * Callback form of HomeViewModel.handleWidgetAction, usable wherever a one-argument
 * function is expected.
 */
internal class HandleWidgetCoordinatorActionRef(private val receiver: HomeViewModel): Function1<WidgetCoordinator.Action, Unit> {
    public fun handleWidgetCoordinatorAction(action: WidgetCoordinator.Action) {
        receiver.handleWidgetAction(action)
    }

    public override fun invoke(action: WidgetCoordinator.Action) {
        handleWidgetCoordinatorAction(action = action)
    }
}
