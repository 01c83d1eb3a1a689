package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule

import io.reactivex.Single

interface GetSportSeasonScheduleUseCase {
    fun getSportSeasonSchedule(seasonId: String, sportType: SportType): Single<SportSeasonSchedule>
}
