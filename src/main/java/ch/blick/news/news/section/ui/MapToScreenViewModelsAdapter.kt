/*
 * Exposes SectionViewModel's toScreenViewModels as a function from a list of WidgetViewModel to
 * ScreenViewModels. Unlike the Unit-returning adapters beside it, this one hands the mapped value
 * back to its caller.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.widgets.interfaces.WidgetViewModel

internal class MapToScreenViewModelsAdapter(private val receiver: `SectionViewModel`) :
    Function1<List<WidgetViewModel>, ScreenViewModels> {
  /** Synthesized for a callable reference */
  fun mapToScreenViewModels(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
      receiver.toScreenViewModels(widgetViewModels)

  override operator fun invoke(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
      mapToScreenViewModels(widgetViewModels)
}
