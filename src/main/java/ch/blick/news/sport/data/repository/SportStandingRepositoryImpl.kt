/*
 * Implements the domain SportStandingRepository by delegating to the remote standing data source,
 * with no caching or transformation.
 */
package ch.blick.news.sport.data.repository

import ch.blick.news.sport.data.source.standing.SportStandingRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportStandingRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.standing.SportStandings

import io.reactivex.Single

class SportStandingRepositoryImpl(
    private val sportStandingRemoteDataSource: SportStandingRemoteDataSource
) : SportStandingRepository {

    /**
     * The id is named eventId here and passed unchanged to getStandings, whose result and errors
     * are returned as is.
     */
    override fun getRepositoryStandings(eventId: String, sportType: SportType): Single<SportStandings> {
        return this.sportStandingRemoteDataSource.getStandings(eventId, sportType)
    }
}
