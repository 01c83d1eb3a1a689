/*
 * Implements the domain SportCompetitorRepository by passing each call straight to the remote data
 * source, with no caching, mapping or error handling of its own.
 */
package ch.blick.news.sport.data.repository

import ch.blick.news.sport.data.source.competitor.SportCompetitorRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportCompetitorRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor

import io.reactivex.Single

class SportCompetitorRepositoryImpl(
    private val sportCompetitorRemoteDataSource: SportCompetitorRemoteDataSource
) : SportCompetitorRepository {

    /**
     * Passes seasonId and sportType through unchanged and returns the source's Single as is, so
     * its errors and threading reach the caller.
     */
    override fun getRepositoryCompetitors(seasonId: String, sportType: SportType): Single<List<SportCompetitor>> {
        return sportCompetitorRemoteDataSource.fetchCompetitors(seasonId, sportType)
    }
}
