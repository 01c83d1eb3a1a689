/*
 * Lists a competitor's scheduled matches by calling SportRelatedMatchRepository with the
 * competitor id and sport type, with no filtering or mapping.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetScheduledMatchesForCompetitorUseCase
import ch.blick.news.sport.domain.contract.dependency.SportRelatedMatchRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

import io.reactivex.Single

class GetScheduledMatchesForCompetitorUseCaseImpl(
    private val sportRelatedMatchRepository: SportRelatedMatchRepository
) : GetScheduledMatchesForCompetitorUseCase {
    /**
     * Returns the repository's Single as it is, so an empty list or an error comes straight from
     * the repository.
     */
    override fun getScheduledMatchesForCompetitor(
        competitorId: String,
        sportType: SportType
    ): Single<List<SportRelatedMatch>> =
        sportRelatedMatchRepository.getScheduledMatchesForCompetitor(competitorId, sportType)
}
