/*
 * Lists the related matches of a league by calling SportRelatedMatchRepository's season lookup
 * with the given season id and sport type.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetSportRelatedMatchesForLeagueUseCase
import ch.blick.news.sport.domain.contract.dependency.SportRelatedMatchRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

import io.reactivex.Single

class GetSportRelatedMatchesForLeagueUseCaseImpl(
    private val sportRelatedMatchRepository: SportRelatedMatchRepository
) : GetSportRelatedMatchesForLeagueUseCase {
    /**
     * The method takes a season id, not a league id, and hands it on unchanged. The repository's
     * Single is returned as it is.
     */
    override fun getSportRelatedMatchesForLeague(
        seasonId: String,
        sportType: SportType
    ): Single<List<SportRelatedMatch>> =
        sportRelatedMatchRepository.getRelatedMatchesForSeason(seasonId, sportType)
}
