/*
 * Lists the matches related to a competitor by calling SportRelatedMatchRepository with the
 * competitor id and sport type, with no added logic.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetSportRelatedMatchesForCompetitorUseCase
import ch.blick.news.sport.domain.contract.dependency.SportRelatedMatchRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

import io.reactivex.Single

class GetSportRelatedMatchesForCompetitorUseCaseImpl(
    private val sportRelatedMatchRepository: SportRelatedMatchRepository
) : GetSportRelatedMatchesForCompetitorUseCase {
    /**
     * Returns the repository's Single as it is. Its list can be fed to
     * GetEventsForMatchesUseCaseImpl to attach each match's event.
     */
    override fun getSportRelatedMatchesForCompetitor(
        competitorId: String,
        sportType: SportType
    ): Single<List<SportRelatedMatch>> =
        sportRelatedMatchRepository.getRelatedMatchesForCompetitor(competitorId, sportType)
}
