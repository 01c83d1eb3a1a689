/*
 * Common contract for sport events; being sealed, its implementations, such as SportEventF1, must
 * sit in this package and module.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.sport.domain.entity.SportType
import java.util.Date

sealed interface SportEvent {
    val eventId: String
    val sportType: SportType
    val scheduledAt: SportEventDate
    val startDate: Date
    val isLive: Boolean
    val isFinished: Boolean
    val pollingIntervalMilliseconds: Long?
}
