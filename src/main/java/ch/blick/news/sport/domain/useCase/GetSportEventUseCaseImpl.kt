/*
 * Fetches one sport event from SportEventRepository, but first rejects the event id "0" with
 * DisabledEventException instead of asking the repository.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.sport.domain.contract.api.DisabledEventException
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.contract.dependency.SportEventRepository
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.event.SportEvent

import io.reactivex.Single

class GetSportEventUseCaseImpl(
    private val sportEventRepository: SportEventRepository
) : GetSportEventUseCase {
    /**
     * The check runs before the repository, so only the exact string "0" is stopped, while an id
     * such as "00" is still passed on. Inside GetEventsForMatchesUseCaseImpl this error becomes an
     * empty Optional, and that match is dropped.
     */
    override fun getSportEvent(eventId: String, sportType: SportType): Single<SportEvent> =
        // The event id "0" marks a disabled event
        if (eventId == "0") Single.error(DisabledEventException())
        else sportEventRepository.getRepositorySportEvent(eventId, sportType)

    companion object
}
