/*
 * Wraps a SectionViewModel as a one-argument function, so that a list of WidgetModel objects
 * handed to it goes straight to the view model's addWidgets.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.widgets.domain.entity.WidgetModel

internal class AddWidgetsToRepositoryAdapter(private val receiver: `SectionViewModel`) :
    Function1<List<WidgetModel>, Unit> {
  /** Synthesized for a callable reference */
  fun addWidgetsToRepository(widgetModels: List<WidgetModel>): Unit =
      receiver.addWidgets(widgetModels)

  override operator fun invoke(widgetModels: List<WidgetModel>): Unit = addWidgetsToRepository(widgetModels)
}
