/*
 * Gives a season's schedule by calling SportSeasonScheduleRepository with the season id and sport
 * type, with no logic of its own.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.GetSportSeasonScheduleUseCase
import ch.blick.news.sport.domain.contract.dependency.SportSeasonScheduleRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule

import io.reactivex.Single

class GetSportSeasonScheduleUseCaseImpl(
    private val sportSeasonScheduleRepository: SportSeasonScheduleRepository
) : GetSportSeasonScheduleUseCase {
    /**
     * Returns the repository's Single as it is, so its values and errors reach the caller
     * unchanged.
     */
    override fun getSportSeasonSchedule(
        seasonId: String,
        sportType: SportType
    ): Single<SportSeasonSchedule> =
        sportSeasonScheduleRepository.getRepositorySeasonSchedule(seasonId, sportType)
}
