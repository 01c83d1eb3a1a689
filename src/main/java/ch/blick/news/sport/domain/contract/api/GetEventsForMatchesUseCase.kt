package ch.blick.news.sport.domain.contract.api

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent

import io.reactivex.Single

interface GetEventsForMatchesUseCase {
    fun getEventsForMatches(relatedMatches: List<SportRelatedMatch>): Single<List<SportRelatedMatchWithEvent>>
}
