package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch

import io.reactivex.Single

interface GetScheduledMatchesForCompetitorUseCase {
    fun getScheduledMatchesForCompetitor(competitorId: String, sportType: SportType): Single<List<SportRelatedMatch>>
}
