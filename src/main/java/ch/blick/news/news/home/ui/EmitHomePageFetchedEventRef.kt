package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

/**
 * Forwards the fetched Page to HomeViewModel.onPageFetched unchanged; emits nothing by itself.
 */
internal class EmitHomePageFetchedEventRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun emitHomePageFetchedEvent(page: Page) {
        receiver.onPageFetched(page)
    }

    public override fun invoke(page: Page) {
        emitHomePageFetchedEvent(page = page)
    }
}
