/*
 * Loads search results one page at a time for the current query. Each load takes the first query
 * emitted by queryObservable, switches to the computation scheduler, asks the repository for that
 * page, and pairs the result with the key of the next page. Page keys are zero-based indices that
 * start at 0, and paging stops when a page has no teasers or is the last one.
 */
package ch.blick.news.news.search.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.search.data.SearchRepository
import ch.blick.news.news.search.data.model.SearchPage
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

internal class SearchPagingSource(
    private val computationScheduler: Scheduler,
    private var queryObservable: Observable<String>,
    private val searchRepository: SearchRepository
) : PagingSource<SearchPage, Int> {

    override fun getInitialPageKey() = 0

    override fun load(forceRefresh: Boolean, pageKey: Int) = loadPage(forceRefresh, pageKey)

    /**
     * firstOrError takes a single query per load and fails with an error if the stream completes
     * without emitting.
     */
    fun loadPage(forceRefresh: Boolean, pageIndex: Int): Single<PagingSource.LoadResult<SearchPage, Int>> =
        queryObservable
            .observeOn(computationScheduler)
            .firstOrError()
            .flatMap { searchPage(pageIndex, it) }
            .map { buildLoadResult(it, pageIndex) }

    @VisibleForTesting
    fun searchPage(pageIndex: Int, query: String): Single<SearchPage> = searchRepository.search(pageIndex, query)

    @VisibleForTesting
    fun buildLoadResult(page: SearchPage, pageIndex: Int): PagingSource.LoadResult<SearchPage, Int> {
        // A page whose index differs from the requested one is only logged and is still returned.
        if (pageIndex != page.pageIndex) {
            // The log shows one-based numbers: a request for 0 that returns index 1 logs
            // "activePage is 2, but it should be 1".
            val activePage = page.pageIndex + 1
            val expectedPage = pageIndex + 1
            Timber.e("SearchPage has wrong data. activePage is $activePage, but it should be $expectedPage")
        }

        return PagingSource.LoadResult(page, nextPageKey(page, pageIndex))
    }

    @VisibleForTesting
    fun nextPageKey(page: SearchPage, pageIndex: Int) =
        when {
            page.teaserListItemModels.isEmpty() -> null
            // With totalPages 3, loading index 2 gives null and loading index 1 gives 2.
            pageIndex + 1 == page.totalPages -> null
            else -> pageIndex + 1
        }

    companion object
}
