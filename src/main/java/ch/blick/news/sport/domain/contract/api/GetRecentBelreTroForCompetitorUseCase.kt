package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro

import io.reactivex.Single

interface GetRecentBelreTroForCompetitorUseCase {
    fun getRecentBelreTroForCompetitor(competitorId: String, sportType: SportType): Single<RecentBelreTro>
}
