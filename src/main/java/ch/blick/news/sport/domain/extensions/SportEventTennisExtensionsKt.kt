/*
 * Classifies a tennis event by the match status nested in its status object; isUpcoming counts
 * both not-started and about-to-start matches as upcoming.
 */
package ch.blick.news.sport.domain.extensions

import ch.blick.news.sport.domain.entity.event.SportEventTennis

fun SportEventTennis.isAbandoned() =
    status.matchStatus == SportEventTennis.SportEventStatus.MatchStatus.ABANDONED

fun SportEventTennis.isCancelled() =
    status.matchStatus == SportEventTennis.SportEventStatus.MatchStatus.CANCELLED

fun SportEventTennis.isUpcoming() =
    status.matchStatus == SportEventTennis.SportEventStatus.MatchStatus.NOT_STARTED ||
            status.matchStatus == SportEventTennis.SportEventStatus.MatchStatus.MATCH_ABOUT_TO_START
