/*
 * Forwards a Page unchanged to HomeViewModel.updateLayout, so it can serve as a one-argument
 * callback.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

internal class UpdateLayoutRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun updateLayout(page: Page) {
        receiver.updateLayout(page)
    }

    public override fun invoke(page: Page) {
        updateLayout(page = page)
    }
}
