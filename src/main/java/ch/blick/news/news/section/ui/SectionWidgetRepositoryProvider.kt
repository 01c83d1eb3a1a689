/*
 * Repository provider backed by a SectionViewModel. Each request calls its
 * createWidgetViewModelRepository, so whether instances are shared is that method's choice.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository

@Suppress("FunctionName")
private class SectionWidgetRepositoryProvider(
  private val model: SectionViewModel,
) : WidgetViewModelRepository.Provider {
  override fun provideWidgetViewModelRepository(): WidgetViewModelRepository =
    model.createWidgetViewModelRepository()
}
