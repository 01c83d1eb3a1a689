/*
 * Implements the domain SportRecentBelreTroRepository over one remote data source, with each
 * method delegating directly and adding no caching or mapping; match and competitor lookups go to
 * different source methods and yield different result types.
 */
package ch.blick.news.sport.data.repository

import ch.blick.news.sport.data.source.recentBelreTro.RecentBelreTroRemoteDataSource
import ch.blick.news.sport.domain.contract.dependency.SportRecentBelreTroRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch

import io.reactivex.Single

class SportRecentBelreTroRepositoryImpl(
    private val recentBelreTroRemoteDataSource: RecentBelreTroRemoteDataSource
) : SportRecentBelreTroRepository {

    /**
     * A match lookup maps to loadRecentMatch and yields a RecentBelreTroMatch, with the id passed
     * as given.
     */
    override fun getRepositoryRecentBelreTroForMatch(matchId: String, sportType: SportType): Single<RecentBelreTroMatch> {
        return this.recentBelreTroRemoteDataSource.loadRecentMatch(matchId, sportType)
    }

    /**
     * A competitor lookup maps to loadRecentOutcomes and yields a RecentBelreTro, so the two ids
     * must not be swapped.
     */
    override fun getRepositoryRecentBelreTroForCompetitor(competitorId: String, sportType: SportType): Single<RecentBelreTro> {
        return this.recentBelreTroRemoteDataSource.loadRecentOutcomes(competitorId, sportType)
    }
}
