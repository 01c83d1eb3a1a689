package ch.blick.news.news.home.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator

/**
 * Callback form of HomeViewModel.handleWidgetAction, usable wherever a one-argument
 * function is expected.
 */
internal class HandleWidgetCoordinatorActionRef(private val receiver: HomeViewModel): Function1<WidgetCoordinator.Action, Unit> {
    public fun handleWidgetCoordinatorAction(p0: WidgetCoordinator.Action) {
        receiver.handleWidgetAction(p0)
    }

    public override fun invoke(p1: WidgetCoordinator.Action) {
        handleWidgetCoordinatorAction(p0 = p1)
    }
}
