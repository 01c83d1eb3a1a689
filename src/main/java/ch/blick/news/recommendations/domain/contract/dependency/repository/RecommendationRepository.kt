/*
 * Contract for fetching recommendations of one type as a Single.
 */
package ch.blick.news.recommendations.domain.contract.dependency.repository

import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonObject
import io.reactivex.Single

interface RecommendationRepository {

    /**
     * Unlike GetRecommendationsUseCase, this has no default values and also takes the deboosted
     * ids and user advice, so every caller must pass all seven arguments.
     */
    fun fetchRecommendations(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        offset: Int?,
        recommendationsType: RecommendationsType,
        resultsLimit: Int,
        userAdvice: JsonObject?
    ): Single<Recommendations>

}
