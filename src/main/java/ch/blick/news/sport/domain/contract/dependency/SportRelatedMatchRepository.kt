package ch.blick.news.sport.domain.contract.dependency

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

import io.reactivex.Single

interface SportRelatedMatchRepository {
    fun getScheduledMatchesForCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>>

    fun getRelatedMatchesForCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>>

    fun getRelatedMatchesForSeason(seasonId: String, sportType: SportType): Single<List<SportRelatedMatch>>
}
