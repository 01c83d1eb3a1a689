/*
 * Deboosts one recommended item by recording its ID under the given recommendation type, then
 * reporting the deboost with the offer ID to the tracker.
 */
package ch.blick.news.recommendations.domain.usecase

import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.dependency.RecommendationsTracker
import ch.blick.news.recommendations.domain.contract.dependency.repository.DeboostedIdRepository
import ch.blick.news.recommendations.domain.enums.RecommendationsType

class DeboostRecommendedContentUseCaseImpl(
    private val deboostedIdRepository: DeboostedIdRepository,
    private val tracker: RecommendationsTracker,
) : DeboostRecommendedContentUseCase {
    override fun deboostContent(
        aureusOfferId: String,
        contentId: String,
        recommendationsType: RecommendationsType
    ) {
        // Stored per type, so a later fetch for the same type sends this ID as deboosted.
        deboostedIdRepository.addDeboostedId(
            deboostedId = contentId,
            recommendationsType = recommendationsType
        )
        // Runs only after the repository call returns; the tracker gets no type.
        tracker.trackDeboost(
            aureusOfferId = aureusOfferId,
            contentId = contentId
        )
    }
}
