/*
 * Bundles a related match together with its sport event.
 */
package ch.blick.news.sport.domain.entity.relatedMatch

import ch.blick.news.sport.domain.entity.event.SportEvent

data class SportRelatedMatchWithEvent(
    val event: SportEvent,
    val match: SportRelatedMatch,
)
