/*
 * Declares how a deboost is reported, given the aureusOfferId and the content id.
 */
package ch.blick.news.recommendations.domain.contract.dependency

interface RecommendationsTracker {

    fun trackDeboost(aureusOfferId: String, contentId: String)

}
