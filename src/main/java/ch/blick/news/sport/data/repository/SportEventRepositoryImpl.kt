/*
 * Implements the domain SportEventRepository as a thin pass-through to the remote event data
 * source, adding no caching or transformation.
 */
package ch.blick.news.sport.data.repository

import ch.blick.news.sport.data.source.event.SportEventRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportEventRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent

import io.reactivex.Single

class SportEventRepositoryImpl(
    private val sportEventRemoteDataSource: SportEventRemoteDataSource
) : SportEventRepository {

    /**
     * Returns the source's Single unchanged, so a failed fetch arrives as that Single's error.
     */
    override fun getRepositorySportEvent(eventId: String, sportType: SportType): Single<SportEvent> {
        return this.sportEventRemoteDataSource.fetchEvent(eventId, sportType)
    }
}
