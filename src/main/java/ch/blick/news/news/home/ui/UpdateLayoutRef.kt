package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

/**
 * Callback form of HomeViewModel.updateLayout, taking the Page as its only argument.
 */
internal class UpdateLayoutRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun updateLayout(p0: Page) {
        receiver.updateLayout(p0)
    }

    public override fun invoke(p1: Page) {
        updateLayout(p0 = p1)
    }
}
