/*
 * Adapts CommentingRepository to the app's PagingSource for one article. load fetches a page
 * through getPage and wraps it in a LoadResult together with the key of the next page. Keys are
 * zero-based page indexes, starting at getInitialPageKey. Paging stops once a page has no items or
 * the index reaches totalPages minus one.
 */
package ch.blick.news.news.commenting.data.datasource.remote

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.commenting.data.CommentingRepository
import ch.blick.news.news.commenting.data.model.CommentingPage
import ch.blick.news.news.domain.entity.page.Metadata
import io.reactivex.Single

class CommentingPagingSource(
    private val repository: CommentingRepository,
    private val articleId: Long,
    private val metaData: Metadata
) : PagingSource<CommentingPage, Int> {

    @VisibleForTesting
    fun fetchPage(
        forceRefresh: Boolean,
        pageIndex: Int
    ): Single<CommentingPage> = repository.getPage(
        articleId,
        forceRefresh,
        metaData,
        pageIndex
    )

    @VisibleForTesting
    fun toLoadResult(
        newsPageModel: CommentingPage,
        pageIndex: Int
    ): PagingSource.LoadResult<CommentingPage, Int> {

        // all is true when the page has no comment items, and that alone ends paging.
        val all = newsPageModel.commentingItemModels
            .isEmpty()

        val numPages = newsPageModel.totalPages

        val nextPageKey = nextPageKey(all, numPages, pageIndex)

        return PagingSource.LoadResult(
            newsPageModel,
            nextPageKey
        )
    }

    // Returns null when the current page is empty or the last one.
    @VisibleForTesting
    fun nextPageKey(isEmpty: Boolean, numPages: Int, pageIndex: Int): Int? {
        return when {
            isEmpty -> null
            // For example, with totalPages 3, index 0 gives 1, index 1 gives 2 and index 2 gives
            // null.
            pageIndex + 1 == numPages -> null
            else -> pageIndex + 1
        }
    }

    override fun load(
        forceRefresh: Boolean,
        pageIndex: Int
    ): Single<PagingSource.LoadResult<CommentingPage, Int>> {
        return fetchPage(forceRefresh, pageIndex)
            .map { toLoadResult(it, pageIndex) }
    }

    override fun getInitialPageKey(): Int {
        return 0
    }

    companion object
}
