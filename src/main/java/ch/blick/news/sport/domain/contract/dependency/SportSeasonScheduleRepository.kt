package ch.blick.news.sport.domain.contract.dependency

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule

import io.reactivex.Single

interface SportSeasonScheduleRepository {
    fun getRepositorySeasonSchedule(seasonId: String, sportType: SportType): Single<SportSeasonSchedule>
}
