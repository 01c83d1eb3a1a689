/*
 * Identifies a match by its event id and sport type, with a link that may be null.
 */
package ch.blick.news.sport.domain.entity.relatedMatch

import ch.blick.news.base.interfaces.Link
import ch.blick.news.sport.domain.entity.SportType

data class SportRelatedMatch(
    val eventId: String,
    val link: Link?,
    val sportType: SportType,
)
