/*
 * Passes recommendation requests straight to the remote data source, with no caching, filtering or
 * changed arguments, so the Single comes back as that source built it.
 */
package ch.blick.news.recommendations.data.repository

import ch.blick.news.recommendations.data.datasource.remote.RecommendationsRemoteDataSource
import ch.blick.news.recommendations.domain.contract.dependency.repository.RecommendationRepository
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonObject
import io.reactivex.Single

class RecommendationRepositoryImpl(
    private val recommendationsRemoteDataSource: RecommendationsRemoteDataSource
) : RecommendationRepository {

    /**
     * Each of the seven arguments is forwarded in the same order, including a null contentId,
     * offset or userAdvice, so any defaulting or validation has to happen in the caller or in the
     * data source.
     */
    override fun fetchRecommendations(
        blackListedIds: Set<String>,
        contentId: String?,
        deboostedIds: Set<String>,
        offset: Int?,
        recommendationsType: RecommendationsType,
        resultsLimit: Int,
        userAdvice: JsonObject?
    ): Single<Recommendations> {
        return recommendationsRemoteDataSource.fetchRecommendations(
            blackListedIds,
            contentId,
            deboostedIds,
            offset,
            recommendationsType,
            resultsLimit,
            userAdvice
        )
    }

}
