/*
 * Contract for storing and reading deboosted content ids for each recommendations type.
 */
package ch.blick.news.recommendations.domain.contract.dependency.repository

import ch.blick.news.recommendations.domain.enums.RecommendationsType

interface DeboostedIdRepository {

    /**
     * A null result means no ids are recorded for the type.
     */
    fun getDeboostedIds(recommendationsType: RecommendationsType): Set<String>?

    fun addDeboostedId(deboostedId: String, recommendationsType: RecommendationsType)

}
