package ch.blick.news.news.home.ui

import ch.blick.news.news.data.page.Page

/**
 * Forwards the fetched Page to HomeViewModel.onPageFetched unchanged; emits nothing by itself.
 */
internal class EmitHomePageFetchedEventRef(private val receiver: HomeViewModel): Function1<Page, Unit> {
    public fun emitHomePageFetchedEvent(p0: Page) {
        receiver.onPageFetched(p0)
    }

    public override fun invoke(p1: Page) {
        emitHomePageFetchedEvent(p0 = p1)
    }
}
