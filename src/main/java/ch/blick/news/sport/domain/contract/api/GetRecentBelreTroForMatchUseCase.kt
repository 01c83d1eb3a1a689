package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch

import io.reactivex.Single

interface GetRecentBelreTroForMatchUseCase {
    fun getRecentBelreTroForMatch(matchId: String, sportType: SportType): Single<RecentBelreTroMatch>
}
