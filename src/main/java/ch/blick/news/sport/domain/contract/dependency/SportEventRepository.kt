package ch.blick.news.sport.domain.contract.dependency

import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent

import io.reactivex.Single

interface SportEventRepository {
    fun getRepositorySportEvent(eventId: String, sportType: SportType): Single<SportEvent>
}
