package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

/**
 * Forwards the Page unchanged to HomeViewModel.updateWidgets as a one-argument callback.
 */
internal class UpdateWidgetViewModelsRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun updateWidgetViewModels(p0: Page) {
        receiver.updateWidgets(p0)
    }

    public override fun invoke(p1: Page) {
        updateWidgetViewModels(p0 = p1)
    }
}
