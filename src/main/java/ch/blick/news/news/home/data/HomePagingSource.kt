/*
 * Splits one fetched home Page into client-side pages of five widgets each. load gets the full
 * page, sliced by pageKey, and derives the next key from the total page count. The full page is
 * cached after its first successful fetch and reused until forceRefresh. Keys start at 0, and a
 * null next key ends paging.
 */
package ch.blick.news.news.home.data

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.home.blu.usecase.FetchHomePageUseCase
import io.reactivex.Single
import kotlin.math.ceil
import kotlin.math.min

internal class HomePagingSource(
    private val fetchHomePageUseCase: FetchHomePageUseCase
) : PagingSource<Page, Int> {
    /**
     * Written only in doOnSuccess, so a failed fetch keeps the previous cached page.
     */
    private var cachedPage: Page? = null

    override fun getInitialPageKey(): Int = INITIAL_PAGE_KEY

    override fun load(
        forceRefresh: Boolean,
        pageKey: Int
    ): Single<PagingSource.LoadResult<Page, Int>> {
        return fetchPageWithCache(forceRefresh)
            .map { paginate(it, pageKey) }
            .map { toLoadResult(it, pageKey) }
    }

    @VisibleForTesting
    internal fun paginate(originalPage: Page, pageIndex: Int): HomePagingSource.CurrentAndOriginalPage {
        // For example, pageIndex 2 starts at widget 10.
        val itemIndexStart = pageIndex * WIDGETS_PER_PAGE

        // An empty widget list has lastIndex -1, so even page 0 returns an empty page here.
        if (itemIndexStart > originalPage.widgetModels.lastIndex) {
            // reached the end
            return CurrentAndOriginalPage(
                currentPage = originalPage.copy(widgetModels = emptyList()),
                originalPage = originalPage
            )
        }

        // For example, with 12 widgets, page 2 spans 10 until min(15, 12) = 12, which is two
        // widgets.
        val itemIndexEnd = min(
            itemIndexStart + WIDGETS_PER_PAGE,
            originalPage.widgetModels.size
        )

        return CurrentAndOriginalPage(
            currentPage = originalPage.copy(widgetModels = originalPage.widgetModels.subList(
                itemIndexStart,
                itemIndexEnd
            )),
            originalPage = originalPage
        )
    }

    private fun toLoadResult(currentAndOriginalPage: CurrentAndOriginalPage, pageIndex: Int): PagingSource.LoadResult<Page, Int> {
        val page = currentAndOriginalPage.currentPage
        // The count comes from the full page, not the slice, so the last-page check holds for any
        // key.
        val pageCount = computePageCount(currentAndOriginalPage.originalPage)
        val isPageEmpty = page.widgetModels.isEmpty()
        val nextPageKey = nextPageKey(isPageEmpty, pageCount, pageIndex)

        return PagingSource.LoadResult(
            item = page,
            nextPageKey = nextPageKey,
        )
    }

    @VisibleForTesting
    internal fun computePageCount(originalPage: Page): Int {
        return if (originalPage.widgetModels.isEmpty()) {
            // An empty page still counts as one page, so key 0 is the only page.
            1
        } else {
            // For example, 12 widgets give ceil(2.4) = 3 pages.
            val pageCount = ceil(originalPage.widgetModels.size / WIDGETS_PER_PAGE.toFloat())
            pageCount.toInt()
        }
    }

    @VisibleForTesting
    internal fun nextPageKey(isPageEmpty: Boolean, numTotalPages: Int, pageIndex: Int): Int? {
        // An empty slice means the key is past the end or there are no widgets, so paging stops.
        return if (isPageEmpty) {
            // empty page
            null
        } else if (pageIndex + 1 == numTotalPages) {
            // this is the last page
            null
        } else {
            // With 3 pages, indexes 0 and 1 return 1 and 2, and index 2 returns null above.
            pageIndex + 1
        }
    }

    @VisibleForTesting
    internal fun fetchPageWithCache(forceRefresh: Boolean): Single<Page> {
        // forceRefresh always goes to the use case and replaces the cache on success.
        if (cachedPage == null || forceRefresh) {
            return fetchHomePageUseCase.fetchPageOnScheduler(forceRefresh)
                .doOnSuccess { cachedPage = it }
        } else {
            // Later non-refresh loads emit the cached full page without calling the use case.
            return Single.just(cachedPage!!)
        }
    }

    /**
     * Pairs the slice with the full page so that toLoadResult can count the total pages.
     */
    internal data class CurrentAndOriginalPage(
        val currentPage: Page,
        val originalPage: Page,
    )

    companion object {
        private const val INITIAL_PAGE_KEY = 0
        private const val WIDGETS_PER_PAGE = 5
    }
}
