/*
 * Gives the recent-form data for one competitor by handing the competitor id and sport type to
 * SportRecentBelreTroRepository and adding nothing of its own.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetRecentBelreTroForCompetitorUseCase
import ch.blick.news.sport.domain.contract.dependency.SportRecentBelreTroRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro

import io.reactivex.Single

class GetRecentBelreTroForCompetitorUseCaseImpl(
    private val sportRecentBelreTroRepository: SportRecentBelreTroRepository
): GetRecentBelreTroForCompetitorUseCase {

    /**
     * Returns the repository's Single as it is, so its values, errors and scheduling pass through
     * unchanged.
     */
    override fun getRecentBelreTroForCompetitor(competitorId: String, sportType: SportType): Single<RecentBelreTro> =
        sportRecentBelreTroRepository.getRepositoryRecentBelreTroForCompetitor(competitorId, sportType)

}
