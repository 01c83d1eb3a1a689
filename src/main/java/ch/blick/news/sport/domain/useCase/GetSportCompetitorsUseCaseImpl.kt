/*
 * Lists the competitors of a season by calling SportCompetitorRepository with the season id and
 * sport type, with no added logic.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetSportCompetitorsUseCase
import ch.blick.news.sport.domain.contract.dependency.SportCompetitorRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor

import io.reactivex.Single

class GetSportCompetitorsUseCaseImpl(
    private val sportCompetitorRepository: SportCompetitorRepository
) : GetSportCompetitorsUseCase {
    /**
     * Returns the repository's Single as it is, so the order and contents of the list are whatever
     * the repository gives.
     */
    override fun getSportCompetitors(
        seasonId: String,
        sportType: SportType
    ): Single<List<SportCompetitor>> =
        sportCompetitorRepository.getRepositoryCompetitors(seasonId, sportType)
}
