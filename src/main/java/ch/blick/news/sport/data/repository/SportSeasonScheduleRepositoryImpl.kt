/*
 * Implements the domain SportSeasonScheduleRepository as a direct pass-through to the remote
 * season schedule data source, with no caching or transformation.
 */
package ch.blick.news.sport.data.repository

import ch.blick.news.sport.data.source.seasonSchedule.SportSeasonScheduleRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportSeasonScheduleRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule

import io.reactivex.Single

class SportSeasonScheduleRepositoryImpl(
    private val sportSeasonScheduleRemoteDataSource: SportSeasonScheduleRemoteDataSource
) : SportSeasonScheduleRepository {

    /**
     * Passes seasonId and sportType unchanged and returns the source's Single as is, so its errors
     * reach the caller.
     */
    override fun getRepositorySeasonSchedule(seasonId: String, sportType: SportType): Single<SportSeasonSchedule> {
        return sportSeasonScheduleRemoteDataSource.fetchSeasonSchedule(seasonId, sportType)
    }
}
