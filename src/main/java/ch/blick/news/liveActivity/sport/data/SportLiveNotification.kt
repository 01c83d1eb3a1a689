/*
 * Describes one incoming push about a sport match: which tracked activity it targets, whether it
 * starts, updates or ends it, the current scores and status, and optionally the match details.
 * Event is nullable, and each enum constant carries a lowercase text value next to its name.
 */
package ch.blick.news.liveActivity.sport.data

import java.util.Date

data class SportLiveNotification(
    val event: Event?,
    val sportLiveActivityId: String,
    val type: Type,
    val updates: Updates,
) {
    data class Event(
        val articleUrl: String,
        val awayTeam: Team,
        val homeTeam: Team,
        val startDate: Date,
    )

    /**
     * This is a separate type from SportLiveActivity.Team with the same fields, so turning one
     * into the other means building a new instance.
     */
    data class Team(
        val logoPath: String?,
        val name: String,
    )

    enum class Type(val value: String) {
        END("end"),
        START("start"),
        UPDATE("update"),
    }

    data class Updates(
        val awayScore: Int,
        val homeScore: Int,
        val matchStatus: MatchStatus,
        val matchTime: String?,
    )

    /**
     * Most values are the constant name in lowercase, but the OVER_TIME_* constants map to
     * "overtime_…" without the underscore, so deriving text from the constant name would not match
     * these two.
     */
    enum class MatchStatus(val value: String) {
        AWAITING_EXTRA_TIME("awaiting_extra_time"),
        AWAITING_PENALTIES("awaiting_penalties"),
        CANCELLED("cancelled"),
        DELAYED("delayed"),
        EXTRA_TIME_FIRST_HALF("extra_time_first_half"),
        EXTRA_TIME_FIRST_HALF_STARTED("extra_time_first_half_started"),
        EXTRA_TIME_HALFTIME("extra_time_halftime"),
        EXTRA_TIME_SECOND_HALF("extra_time_second_half"),
        EXTRA_TIME_SECOND_HALF_STARTED("extra_time_second_half_started"),
        FINISHED("finished"),
        FINISHED_AFTER_EXTRA_TIME("finished_after_extra_time"),
        FINISHED_AFTER_PENALTIES("finished_after_penalties"),
        FIRST_HALF("first_half"),
        FIRST_HALF_STARTED("first_half_started"),
        HALFTIME("halftime"),
        INTERRUPTED("interrupted"),
        OVER_TIME_FIRST_HALF_STARTED("overtime_first_half_started"),
        OVER_TIME_SECOND_HALF_STARTED("overtime_second_half_started"),
        PENALTIES("penalties"),
        POSTPONED("postponed"),
        SECOND_HALF("second_half"),
        SECOND_HALF_STARTED("second_half_started"),
        UPCOMING("upcoming"),
    }
}
