/*
 * Declares the entry point that loads recommendations of one type, up to a result limit, as a
 * Single.
 */
package ch.blick.news.recommendations.domain.contract.api.usecase

import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import io.reactivex.Single

interface GetRecommendationsUseCase {

    /**
     * contentId and offset default to null, so callers may leave them out.
     */
    fun getRecommendations(
        blackListedIds: Set<String>,
        contentId: String? = null,
        offset: Int? = null,
        recommendationsType: RecommendationsType,
        resultsLimit: Int
    ): Single<Recommendations>

}
