package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.standing.SportStandings

import io.reactivex.Single

interface GetSportStandingsUseCase {
    fun getSportStandings(eventId: String, sportType: SportType): Single<SportStandings>
}
