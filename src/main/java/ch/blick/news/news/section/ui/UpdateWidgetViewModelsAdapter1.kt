/*
 * Turns a SectionViewModel into a Page callback: each invocation calls the view model's
 * updateWidgets with that page and returns Unit.
 */
package ch.blick.news.news.section.ui

import ch.blick.news.news.data.page.Page

internal class UpdateWidgetViewModelsAdapter1(private val receiver: `SectionViewModel`) :
    Function1<Page, Unit> {
  /** Synthesized for a callable reference */
  fun updateWidgetViewModels(page: Page): Unit = receiver.updateWidgets(page)

  override operator fun invoke(page: Page): Unit = updateWidgetViewModels(page)
}
