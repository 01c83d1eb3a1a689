/*
 * Fetches recommendations for one type, sending the deboosted IDs and the last saved user advice
 * for that type. It then saves the advice that comes back with the result for the next fetch. The
 * three helpers read from and write to the two per-type stores. Because the advice makes a round
 * trip, each fetch depends on the one before it for the same type.
 */
package ch.blick.news.recommendations.domain.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.contract.dependency.repository.DeboostedIdRepository
import ch.blick.news.recommendations.domain.contract.dependency.repository.RecommendationRepository
import ch.blick.news.recommendations.domain.contract.dependency.repository.UserAdviceRepository
import ch.blick.news.recommendations.domain.entity.Recommendations
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonObject
import io.reactivex.Single
import timber.log.Timber

class GetRecommendationsUseCaseImpl(
    private val deboostedIdRepository: DeboostedIdRepository,
    private val recommendationRepository: RecommendationRepository,
    private val userAdviceRepository: UserAdviceRepository,
) : GetRecommendationsUseCase {
    override fun getRecommendations(
        blackListedIds: Set<String>,
        contentId: String?,
        offset: Int?,
        recommendationsType: RecommendationsType,
        resultsLimit: Int
    ): Single<Recommendations> {
        // Deboosted IDs and advice are read when this method runs, not when the Single is
        // subscribed.
        return recommendationRepository.fetchRecommendations(
            blackListedIds = blackListedIds,
            contentId = contentId,
            deboostedIds = getDeboostedIds(recommendationsType = recommendationsType),
            offset = offset,
            recommendationsType = recommendationsType,
            resultsLimit = resultsLimit,
            userAdvice = getUserAdvice(recommendationsType = recommendationsType)
        ).doOnSuccess {
            // Runs only on success; a failed fetch leaves the stored advice unchanged.
            setUserAdvice(recommendationsType = recommendationsType, userAdvice = it.userAdvice)
        }
    }

    @VisibleForTesting
    fun getDeboostedIds(recommendationsType: RecommendationsType): Set<String> {
        // A null from the repository becomes an empty set, so the fetch always gets a non-null
        // set.
        return deboostedIdRepository.getDeboostedIds(recommendationsType)
            ?: emptySet()
    }

    @VisibleForTesting
    fun getUserAdvice(recommendationsType: RecommendationsType): JsonObject? =
        userAdviceRepository.getUserAdvice(recommendationsType)

    @VisibleForTesting
    fun setUserAdvice(
        recommendationsType: RecommendationsType,
        userAdvice: JsonObject?
    ) {
        // Null advice is only logged, so the advice saved earlier is reused on the next request.
        userAdvice?.let {
            userAdviceRepository.saveUserAdvice(recommendationsType, userAdvice)
        } ?: Timber.e("Unable to set userAdvice because it is null")
    }
}
