/*
 * Splits a story article's widgets into pages of five, serving each page as a copy of the original
 * with only that slice. load slices the page, then nextPageKey works out the next key from the
 * slice's size and totalPages. For premium articles, page 0 can stretch across several chunks so
 * it ends after the last FentenoBlock. Later keys then skip the chunks page 0 already covered.
 */
package ch.blick.news.news.article.data

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.domain.extensions.isPremium
import ch.blick.news.widgets.domain.entity.FentenoBlock
import io.reactivex.Single
import kotlin.math.ceil
import kotlin.math.min

class ArticleContentStoryPagingSource(private val originalPage: ArticleContentStoryPage) :
    PagingSource<ArticleContentStoryPage, Int> {
    override fun getInitialPageKey(): Int = 0

    /**
     * Computed once on first use; the widget list it counts never changes after construction.
     */
    private val totalPages by lazy { countPages(originalPage) }

    override fun load(
        @Suppress("UNUSED_PARAMETER") forceRefresh: Boolean,
        pageKey: Int,
    ): Single<PagingSource.LoadResult<ArticleContentStoryPage, Int>> {
        // Slicing waits until subscription, and each subscription slices again.
        return Single.fromCallable {
            slicePage(originalPage, pageIndex = pageKey)
        }.map {
            createLoadResult(it, pageIndex = pageKey)
        }
    }

    private fun createLoadResult(page: ArticleContentStoryPage, pageIndex: Int) =
        PagingSource.LoadResult(
            item = page,
            nextPageKey = nextPageKey(
                numTotalPages = totalPages,
                pageIndex = pageIndex,
                pageWidgetsLastIndex = page.widgetModels.lastIndex,
            ),
        )

    /**
     * if numPages = 3 and pageIndex = 0 and this is called -> 1
     * if numPages = 3 and pageIndex = 1 and this is called -> 2
     * if numPages = 3 and pageIndex = 2 and this is called -> null
     * if numPages = 3 and pageIndex = 3 and this is called -> null
     */
    @VisibleForTesting
    fun nextPageKey(numTotalPages: Int, pageIndex: Int, pageWidgetsLastIndex: Int): Int? {
        // An empty slice means the requested key is past the content, so paging stops.
        if (pageWidgetsLastIndex == -1) {
            return null
        }
        // A stretched page 0 holding 10 widgets has last index 9, so this gives 0 + 1 + 9 / 5 = 2,
        // skipping chunk 1 already shown.
        val calculateNextPage = pageIndex + 1 + (pageWidgetsLastIndex / PAGE_SIZE)
        // Stops only on an exact match with the total, so a key that overshoots is returned and
        // its load yields an empty slice.
        if (calculateNextPage == numTotalPages) {
            return null
        }
        return calculateNextPage
    }

    @VisibleForTesting
    fun countPages(originalPage: ArticleContentStoryPage): Int {
        // An article with no widgets still counts as one (empty) page.
        if (originalPage.widgetModels.isEmpty()) {
            return MIN_NUM_PAGES
        }
        // Example: 12 widgets give ceil(12 / 5) = 3 pages.
        return ceil(originalPage.widgetModels.size.toFloat() / PAGE_SIZE).toInt()
    }

    @VisibleForTesting
    fun slicePage(originalPage: ArticleContentStoryPage, pageIndex: Int): ArticleContentStoryPage {
        val startIndex = pageIndex * PAGE_SIZE
        // Also covers an empty widget list, where lastIndex is -1, so even page 0 comes back
        // empty.
        if (startIndex > originalPage.widgetModels.lastIndex) return originalPage.copy(
            widgetModels = emptyList(),
        )
        // The slice is a subList view over the original list, not a separate copy.
        val endIndex = computeEndIndex(startIndex, originalPage, pageIndex)

        return originalPage.copy(
            widgetModels = originalPage.widgetModels.subList(startIndex, endIndex),
        )
    }

    @VisibleForTesting
    fun computeEndIndex(
        fromIndex: Int,
        originalPage: ArticleContentStoryPage,
        pageIndex: Int,
    ): Int {
        // For premium articles page 0 stretches to the end of the 5-widget chunk holding the last
        // FentenoBlock; block at 7 of 12 ends at (7 / 5 + 1) * 5 = 10.
        if (pageIndex == 0 && originalPage.metadata.isPremium()) {
            // indexOfLast means only the last FentenoBlock sets the boundary when several are
            // present.
            val fentenoBlockIndex =
                originalPage.widgetModels.indexOfLast { it.block is FentenoBlock }
            if (fentenoBlockIndex != -1) {
                val insertPageIndex = (fentenoBlockIndex / PAGE_SIZE) + 1
                return min(insertPageIndex * PAGE_SIZE, originalPage.widgetModels.size)
            }
        }
        // Caps the last page at the list size; with 12 widgets page 2 covers 10 until 12.
        return min(fromIndex + PAGE_SIZE, originalPage.widgetModels.size)
    }

    companion object {
        private const val MIN_NUM_PAGES = 1

        private const val PAGE_SIZE = 5
    }
}
