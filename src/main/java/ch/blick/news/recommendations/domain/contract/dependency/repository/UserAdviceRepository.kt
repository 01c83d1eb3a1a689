/*
 * Contract for keeping one user advice JSON object for each recommendations type.
 */
package ch.blick.news.recommendations.domain.contract.dependency.repository

import ch.blick.news.recommendations.domain.enums.RecommendationsType
import com.google.gson.JsonObject

interface UserAdviceRepository {

    fun saveUserAdvice(recommendationsType: RecommendationsType, userAdvice: JsonObject)

    /**
     * A null result means no advice has been saved for the type.
     */
    fun getUserAdvice(recommendationsType: RecommendationsType): JsonObject?

}
