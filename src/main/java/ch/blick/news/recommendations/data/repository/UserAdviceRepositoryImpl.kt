/*
 * Holds the most recently saved user advice JSON for each recommendations type in memory.
 */
package ch.blick.news.recommendations.data.repository

import ch.blick.news.recommendations.domain.contract.dependency.repository.UserAdviceRepository
import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonObject

class UserAdviceRepositoryImpl : UserAdviceRepository {

    private val adviceByType = LinkedHashMap<RecommendationsType, JsonObject>()

    override fun saveUserAdvice(recommendationsType: RecommendationsType, userAdvice: JsonObject) {
        // Replaces any advice saved earlier for the same type; the object is kept by reference, so
        // later changes to it show up in what getUserAdvice returns.
        adviceByType[recommendationsType] = userAdvice
    }

    override fun getUserAdvice(recommendationsType: RecommendationsType): JsonObject? {
        // Returns null when no advice was saved for the type.
        return adviceByType[recommendationsType]
    }
}
