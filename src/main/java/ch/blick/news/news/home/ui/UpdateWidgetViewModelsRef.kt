package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

/**
 * Forwards the Page unchanged to HomeViewModel.updateWidgets as a one-argument callback.
 */
internal class UpdateWidgetViewModelsRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun updateWidgetViewModels(page: Page) {
        receiver.updateWidgets(page)
    }

    public override fun invoke(page: Page) {
        updateWidgetViewModels(page = page)
    }
}
