/*
 * Implements the domain SportRelatedMatchRepository by delegating each query to a matching remote
 * data source method and returning its Single unchanged. The repository names differ from the
 * source names, so the mapping below matters when renaming.
 */
package ch.blick.news.sport.data.repository

import ch.blick.news.sport.data.source.relatedMatch.SportRelatedMatchRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportRelatedMatchRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

import io.reactivex.Single

class SportRelatedMatchRepositoryImpl(
    private val sportRelatedMatchRemoteDataSource: SportRelatedMatchRemoteDataSource
) : SportRelatedMatchRepository {

    /**
     * Scheduled matches for a competitor come from fetchScheduledByCompetitor, not
     * fetchByCompetitor.
     */
    override fun getScheduledMatchesForCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>> {
        return this.sportRelatedMatchRemoteDataSource.fetchScheduledByCompetitor(competitorId, sportType)
    }

    /**
     * Related matches for a competitor come from fetchByCompetitor, which is separate from the
     * scheduled query.
     */
    override fun getRelatedMatchesForCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>> {
        return this.sportRelatedMatchRemoteDataSource.fetchByCompetitor(competitorId, sportType)
    }

    /**
     * The seasonId is passed to fetchByLeague, so that method receives a season id.
     */
    override fun getRelatedMatchesForSeason(seasonId: String, sportType: SportType): Single<List<SportRelatedMatch>> {
        return this.sportRelatedMatchRemoteDataSource.fetchByLeague(seasonId, sportType)
    }
}
