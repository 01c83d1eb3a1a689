/*
 * Pages through a dossier by zero-based page index, starting at 0. load fetches a page through the
 * use case. filterWidgets then trims every page after the first to teaser and GalviLinModel
 * widgets. buildLoadResult then derives the next key from the page's pagination data. Paging ends
 * after an empty page or after the last page.
 */
package ch.blick.news.news.dossier.data

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.dossier.blu.usecase.FetchDossierPageUseCase
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserModel
import io.reactivex.Single
import timber.log.Timber

class DossierPagingSource(
    private val fetchDossierPageUseCase: FetchDossierPageUseCase,
    private val path: String
) : PagingSource<Page, Int> {

    override fun getInitialPageKey(): Int = 0

    override fun load(
        forceRefresh: Boolean,
        key: Int
    ): Single<PagingSource.LoadResult<Page, Int>> {
        return loadPage(forceRefresh, (key as Number).toInt())
    }

    @VisibleForTesting
    fun fetchPage(forceRefresh: Boolean, pageIndex: Int): Single<Page> {
        return fetchDossierPageUseCase.fetchPageOnScheduler(forceRefresh, pageIndex, path)
    }

    @VisibleForTesting
    fun nextPageKey(isPageEmpty: Boolean, numTotalPages: Int, pageIndex: Int): Int? {
        if (!isPageEmpty) {
            val nextPageIndex = pageIndex + 1
            return if (nextPageIndex == numTotalPages) null else nextPageIndex
        }

        return null
    }

    fun loadPage(forceRefresh: Boolean, pageIndex: Int): Single<PagingSource.LoadResult<Page, Int>> {
        return fetchPage(forceRefresh, pageIndex)
            .map { filterWidgets(it, pageIndex) }
            .map { buildLoadResult(it, pageIndex) }
    }

    @VisibleForTesting
    fun buildLoadResult(page: Page, pageIndex: Int): PagingSource.LoadResult<Page, Int> {
        val pagination = page.pagination
        // Falls back to the requested index when the pagination has none. A mismatch is only
        // logged, and the pagination's index still drives the next key.
        val activePage = pagination.currentPageIndex ?: pageIndex

        if (pageIndex != activePage) {
            Timber.e(
                "Pagination widget has wrong data. " +
                        "activePage is ${activePage + 1}, but it should be ${pageIndex + 1}. Path = $path"
            )
        }

        val isPageEmpty = page.widgetModels.isEmpty()
        val nextKey = nextPageKey(isPageEmpty, pagination.numTotalPages, activePage)
        return PagingSource.LoadResult(page, nextKey)
    }

    @VisibleForTesting
    fun filterWidgets(page: Page, pageIndex: Int) = page.copy(
        widgetModels = when {
            // Page 0 keeps every widget. Later pages keep only TeaserModel and GalviLinModel
            // items, so other widget types come only from the first page.
            pageIndex == 0 -> page.widgetModels

            else -> page.widgetModels.filter {
                it is TeaserModel || it is GalviLinModel
            }
        }
    )

    companion object
}
