package ch.blick.news.sport.domain.contract.dependency

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor

import io.reactivex.Single

interface SportCompetitorRepository {
    fun getRepositoryCompetitors(seasonId: String, sportType: SportType): Single<List<SportCompetitor>>
}
