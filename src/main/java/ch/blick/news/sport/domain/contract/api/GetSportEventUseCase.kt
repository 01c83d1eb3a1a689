package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent

import io.reactivex.Single

interface GetSportEventUseCase {
    fun getSportEvent(eventId: String, sportType: SportType): Single<SportEvent>
}
