package ch.blick.news.sport.domain.contract.dependency

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch

import io.reactivex.Single

interface SportRecentBelreTroRepository {
    fun getRepositoryRecentBelreTroForMatch(matchId: String, sportType: SportType): Single<RecentBelreTroMatch>

    fun getRepositoryRecentBelreTroForCompetitor(competitorId: String, sportType: SportType): Single<RecentBelreTro>
}
