/*
 * Loads pages as a Single and exposes the current page. Its metadata answer comes from that page,
 * and it is null when no page is current.
 */
package ch.blick.news.news.interfaces

import ch.blick.news.news.data.page.Page
import ch.blick.news.news.domain.entity.page.Metadata

import io.reactivex.Single

interface NewsPageRepository : MetadataProvider {
    fun loadPage(forceRefresh: Boolean, pageIndex: Int, path: String): Single<Page>
    fun getCurrentPage(): Page?

    override fun getMetadata(): Metadata? {
        return getCurrentPage()?.metadata
    }
}
