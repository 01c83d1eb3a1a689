/*
 * Gives the standings by calling SportStandingRepository with the given id and sport type, with no
 * logic of its own.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetSportStandingsUseCase
import ch.blick.news.sport.domain.contract.dependency.SportStandingRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.standing.SportStandings

import io.reactivex.Single

class GetSportStandingsUseCaseImpl(
    private val sportStandingRepository: SportStandingRepository
) : GetSportStandingsUseCase {
    /**
     * The id is handed on unchanged, and the repository's Single is returned as it is.
     */
    override fun getSportStandings(eventId: String, sportType: SportType): Single<SportStandings> =
        sportStandingRepository.getRepositoryStandings(eventId, sportType)
}
