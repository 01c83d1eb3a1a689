package ch.blick.news.sport.domain.contract.dependency

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.standing.SportStandings

import io.reactivex.Single

interface SportStandingRepository {
    fun getRepositoryStandings(eventId: String, sportType: SportType): Single<SportStandings>
}
