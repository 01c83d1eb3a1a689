package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

/**
 * Same target as UpdateWidgetViewModelsRef, updateWidgets; only the class name differs.
 */
internal class RefreshWidgetViewModelsRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun updateWidgetViewModels(page: Page) {
        receiver.updateWidgets(page)
    }

    public override fun invoke(page: Page) {
        updateWidgetViewModels(page = page)
    }
}
