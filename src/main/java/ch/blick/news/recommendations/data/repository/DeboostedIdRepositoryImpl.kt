/*
 * Keeps an in-memory set of deboosted content ids for each recommendations type; ids only
 * accumulate, since the class offers no way to remove them.
 */
package ch.blick.news.recommendations.data.repository

import ch.blick.news.recommendations.domain.contract.dependency.repository.DeboostedIdRepository
import ch.blick.news.recommendations.domain.enums.RecommendationsType

class DeboostedIdRepositoryImpl : DeboostedIdRepository {

    private val deboostedIdsByType: HashMap<RecommendationsType, MutableSet<String>> = HashMap()

    /**
     * Returns null, not an empty set, when no id was ever added for the type; the set returned is
     * the stored one, so later adds appear in it.
     */
    override fun getDeboostedIds(recommendationsType: RecommendationsType): Set<String>? {
        return deboostedIdsByType[recommendationsType]
    }

    override fun addDeboostedId(deboostedId: String, recommendationsType: RecommendationsType) {
        // Creates the type's set on its first add; adding an id that is already present leaves the
        // set unchanged.
        deboostedIdsByType.getOrPut(recommendationsType) { hashSetOf() }.add(deboostedId)
    }
}
