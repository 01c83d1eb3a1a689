package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.competitor.SportCompetitor

import io.reactivex.Single

interface GetSportCompetitorsUseCase {
    fun getSportCompetitors(seasonId: String, sportType: SportType): Single<List<SportCompetitor>>
}
