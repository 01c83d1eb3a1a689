/*
 * Gives the recent-form data for one match by handing the match id and sport type to
 * SportRecentBelreTroRepository and adding nothing of its own.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetRecentBelreTroForMatchUseCase
import ch.blick.news.sport.domain.contract.dependency.SportRecentBelreTroRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch

import io.reactivex.Single

class GetRecentBelreTroForMatchUseCaseImpl(
    private val sportRecentBelreTroRepository: SportRecentBelreTroRepository
): GetRecentBelreTroForMatchUseCase {

    /**
     * Returns the repository's Single as it is, so any error from the repository reaches the
     * caller unchanged.
     */
    override fun getRecentBelreTroForMatch(
        matchId: String,
        sportType: SportType,
    ): Single<RecentBelreTroMatch> =
        sportRecentBelreTroRepository.getRepositoryRecentBelreTroForMatch(matchId, sportType)
}
