/*
 * Loads pages from the remote data source and remembers the last successfully loaded one.
 */
package ch.blick.news.news.data.page

import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import ch.blick.news.news.interfaces.NewsPageRepository
import io.reactivex.Single

class PageRepository(private val pageRemoteDataSource: PageRemoteDataSource) : NewsPageRepository {

	/**
	 * Stays null until a load succeeds; a failed load keeps the previous page.
	 */
	private var page: Page? = null

	override fun getCurrentPage(): Page? = page

	override fun loadPage(forceRefresh: Boolean, pageIndex: Int, path: String): Single<Page> {
		return pageRemoteDataSource.fetchPage(forceRefresh, pageIndex, path)
				.doOnSuccess { page = it }
	}
}
