/*
 * Pages a feed of bites. The first load uses the sentinel key 9999. It yields the bite for the
 * source article, if one is given, with next key 0. Later keys are offsets into recommendation
 * results fetched five at a time. Article IDs already received collect in seenIds, which is passed
 * as the blacklist on every recommendation request.
 */
package ch.blick.news.cydevo.ui.paging

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.base.pager.PagingSource.LoadResult
import ch.blick.news.cydevo.domain.contract.dependency.BiteRepository
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.entity.toBites
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import io.reactivex.Single

internal class CydeVoPagingSource(
    private val biteRepository: BiteRepository,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val sourceArticleId: String?
) : PagingSource<List<CydeVoBiteModel>, Int> {

    /**
     * Created on first access, holding the source article ID if there is one, so that ID is
     * blacklisted from the first request. It grows with each non-empty page and is emptied by an
     * empty one.
     */
    val seenIds: MutableSet<String> by lazy { buildIdSet(sourceArticleId) }
    /**
     * Equal to sourceArticleSeq, so the first load always takes the source page branch.
     */
    override fun getInitialPageKey(): Int = COMMIT_AD_SEQ

    override fun load(
        forceRefresh: Boolean,
        pageKey: Int
    ): Single<LoadResult<List<CydeVoBiteModel>, Int>> =
        when {
            isSourcePage(pageKey) -> loadSourceArticlePage(sourceArticleId)
            else -> loadBitesPage(pageKey)
        }

    @VisibleForTesting
    fun loadBitesPage(
        pageKey: Int
    ): Single<LoadResult<List<CydeVoBiteModel>, Int>> =
        fetchRecommendations(seenIds, pageKey)
            .doOnSuccess { bites ->
                when {
                    // An empty page ends paging through a null next key. It also drops every
                    // remembered ID, including the source article's.
                    bites.isEmpty() -> clearBites()
                    else -> addBites(bites)
                }
            }
            .map { createLoadResult(it, pageKey) }

    // --- Implementation ---

    @VisibleForTesting
    fun addBites(bites: List<CydeVoBiteModel>) {
        seenIds.addAll(bites.map { it.articleId })
    }

    @VisibleForTesting
    fun clearBites() {
        seenIds.clear()
    }

    /**
     * Next key 0 makes the page after the source bite start recommendations at offset 0.
     */
    @VisibleForTesting
    fun createFirstPageLoadResult(bites: List<CydeVoBiteModel>) =
        LoadResult(
            item = bites,
            nextPageKey = 0
        )

    /**
     * The offset advances by the number of bites received. Key 0 with 5 bites gives 5, then 5 with
     * 3 bites gives 8, and no bites gives null.
     */
    @VisibleForTesting
    fun createLoadResult(
        bites: List<CydeVoBiteModel>,
        pageKey: Int
    ): LoadResult<List<CydeVoBiteModel>, Int> =
        LoadResult(
            item = bites,
            nextPageKey = if (bites.isEmpty()) null else pageKey + bites.size
        )

    @VisibleForTesting
    fun fetchBite(articleId: String) =
        biteRepository.getBiteByArticleId(articleId)

    /**
     * Requests at most PAGE_SIZE bites starting at offset. A null conversion result becomes an
     * empty list, which loadBitesPage treats as the end.
     */
    @VisibleForTesting
    fun fetchRecommendations(
        blackListedIds: Set<String>,
        offset: Int
    ): Single<List<CydeVoBiteModel>> =
        getRecommendationsUseCase
            .getRecommendations(
                blackListedIds = blackListedIds,
                offset = offset,
                recommendationsType = RecommendationsType.BITES_FASTLANE,
                resultsLimit = PAGE_SIZE
            ).map { it.toBites() ?: emptyList() }

    @VisibleForTesting
    fun buildIdSet(sourceArticleId: String?): MutableSet<String> =
        hashSetOf<String>().apply {
            sourceArticleId?.let { add(it) }
        }

    @VisibleForTesting
    fun isSourcePage(pageKey: Int): Boolean =
        pageKey == sourceArticleSeq

    /**
     * With no source article ID, the first page falls back to recommendations from offset 0
     * instead of a single bite.
     */
    @VisibleForTesting
    fun loadSourceArticlePage(
        sourceArticleId: String?
    ): Single<LoadResult<List<CydeVoBiteModel>, Int>> =
        sourceArticleId
            ?.let { fetchBite(it) }
            ?.map { listOf(it) }
            ?.map(::createFirstPageLoadResult)
            ?: loadBitesPage(0)

    companion object {
        private const val PAGE_SIZE = 5
        private const val COMMIT_AD_SEQ = 9999
        private const val sourceArticleSeq = COMMIT_AD_SEQ
    }
}
