/*
 * Adapts a SectionViewModel to a function over WidgetCoordinator.Action values, passing each
 * action unchanged to handleWidgetCoordinatorAction and returning Unit.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.blu.coordinator.WidgetCoordinator

internal class HandleWidgetCoordinatorActionAdapter(private val receiver: `SectionViewModel`) : Function1<WidgetCoordinator.Action, Unit> {
  /** Synthesized for a callable reference */
  fun handleAction(action: WidgetCoordinator.Action): Unit = receiver.handleWidgetCoordinatorAction(action)

  override operator fun invoke(action: WidgetCoordinator.Action): Unit = handleAction(action)
}
