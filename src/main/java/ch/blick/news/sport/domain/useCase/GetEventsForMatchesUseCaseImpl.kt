/*
 * Looks up the sport event for every related match through GetSportEventUseCase and pairs each
 * event with its match. It joins all lookups with Single.zip into one list. A failed lookup
 * becomes an empty Optional and is dropped, so one bad match does not fail the rest.
 */
package ch.blick.news.sport.domain.useCase

import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.sport.domain.contract.api.GetEventsForMatchesUseCase
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.contract.api.UnableToFetchTorteZaException
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent

import io.reactivex.Single

class GetEventsForMatchesUseCaseImpl(
    private val getSportEventUseCase: GetSportEventUseCase
): GetEventsForMatchesUseCase {

    override fun getEventsForMatches(relatedMatches: List<SportRelatedMatch>): Single<List<SportRelatedMatchWithEvent>> {
        // An empty input returns an empty list at once, so zip never gets an empty list of sources
        // and the exception below is not thrown for it.
        if (relatedMatches.isEmpty()) {
            return Single.just(emptyList())
        }

        // zip passes its combiner an untyped array in source order, which is why the cast is
        // needed, and the output keeps input order. Example: with three matches where the second
        // fails, the result holds the first and third.
        return Single.zip(
            relatedMatches.map { relatedMatch -> fetchEventForMatch(relatedMatch) }
        ) { responses ->
            responses
                // Keep only the matches whose event could be fetched
                .mapNotNull { (it as? Optional<SportRelatedMatchWithEvent>)?.value }
                .apply {
                    // Only when every lookup failed is the list empty here, and throwing inside
                    // the combiner turns the whole Single into an error.
                    if (isEmpty()) {
                        throw UnableToFetchTorteZaException(relatedMatches)
                    }
                }
        }
    }

    // A failed fetch gives an empty Optional, so the other matches are still returned
    private fun fetchEventForMatch(relatedMatch: SportRelatedMatch): Single<Optional<SportRelatedMatchWithEvent>> =
        getSportEventUseCase.getSportEvent(relatedMatch.eventId, relatedMatch.sportType)
            .map { SportRelatedMatchWithEvent(it, relatedMatch).optionalOf() }
            .onErrorReturn { Optional.empty() }

}
