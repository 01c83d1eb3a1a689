/*
 * Holds one hockey match as a value object implementing SportEvent: the two teams, each side's
 * goal list, an optional score with a per-period breakdown and an optional status. The nested
 * Goal, Score, Period and Team classes each hand-write equals, hashCode and toString over all of
 * their constructor properties, so two events are equal only when every nested value matches field
 * by field. isFinished is worked out from status on every read, and sportType is fixed to HOCKEY.
 * No state is shared between instances, and nothing has to be called in any order.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.sport.domain.entity.SportType
import java.util.Date

/**
 * All twelve constructor properties take part in equals, hashCode and toString. Only score, status
 * and pollingIntervalMilliseconds may be null.
 */
class SportEventHockey(
    val awayGoals: List<Goal>,
    val awayTeam: Team,
    override val eventId: String,
    val homeGoals: List<Goal>,
    val homeTeam: Team,
    override val isLive: Boolean,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    override val scheduledAt: SportEventDate,
    val score: Score?,
    override val startDate: Date,
    val status: Status?,
): SportEvent {
    /**
     * Minutes are kept as a String and compared as text, so "05" and "5" make two different goals.
     */
    class Goal(
        val minutes: String,
        val name: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Goal) return false

            if (minutes != other.minutes) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = minutes.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Goal(minutes=$minutes, name=$name)"
        }
    }

    /**
     * away and home are Int totals, while each Period holds its scores as text. A null
     * regularPeriods is not equal to an empty list.
     */
    class Score(
        val away: Int,
        val home: Int,
        val overtimePeriod: Period?,
        val regularPeriods: List<Period>?,
        val scoreExplanation: String?,
    ) {
        class Period(
            val awayScore: String,
            val homeScore: String,
        ) {
            /**
             * Both scores are compared as Strings, not numbers, so "0" and "00" are not equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Period) return false

                if (awayScore != other.awayScore) return false
                if (homeScore != other.homeScore) return false

                return true
            }

            /**
             * Each field's hash is folded in with a factor of 31. For example, Period("1", "2")
             * gives 49 * 31 + 50 = 1569.
             */
            override fun hashCode(): Int {
                var result = awayScore.hashCode()
                result = 31 * result + homeScore.hashCode()
                return result
            }

            override fun toString(): String {
                return "Period(awayScore=$awayScore, homeScore=$homeScore)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Score) return false

            if (away != other.away) return false
            if (home != other.home) return false
            // Comparison goes through Period.equals, and a null overtimePeriod matches only
            // another null.
            if (overtimePeriod != other.overtimePeriod) return false
            if (regularPeriods != other.regularPeriods) return false
            if (scoreExplanation != other.scoreExplanation) return false

            return true
        }

        override fun hashCode(): Int {
            var result = away.hashCode()
            result = 31 * result + home.hashCode()
            // Each null property adds 0 before the next multiply by 31, so the hash stays defined
            // when parts of the score are missing.
            result = 31 * result + (overtimePeriod?.hashCode() ?: 0)
            result = 31 * result + (regularPeriods?.hashCode() ?: 0)
            result = 31 * result + (scoreExplanation?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Score(away=$away, home=$home, overtimePeriod=$overtimePeriod, regularPeriods=$regularPeriods, scoreExplanation=$scoreExplanation)"
        }
    }

    /**
     * isFinished compares these constants directly; the text values are carried alongside each
     * constant and play no part in that check.
     */
    enum class Status(val value: String) {
        ABANDONED("abandoned"),
        AET("aet"),
        AP("ap"),
        ENDED("ended"),
        NOT_STARTED("not_started"),
        OVERTIME("overtime"),
        PENALTIES("penalties")
    }

    class Team(
        val logoPath: String?,
        val name: String,
        val sportRadarId: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Team) return false

            if (logoPath != other.logoPath) return false
            if (name != other.name) return false
            if (sportRadarId != other.sportRadarId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = logoPath?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + (sportRadarId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Team(logoPath=$logoPath, name=$name, sportRadarId=$sportRadarId)"
        }


    }
    /**
     * This is declared in the body rather than the constructor, so it is left out of equals,
     * hashCode and toString. It is the same for every instance anyway.
     */
    override val sportType = SportType.HOCKEY

    /**
     * True for ENDED, AET, AP and ABANDONED. False for NOT_STARTED, OVERTIME, PENALTIES and a null
     * status.
     */
    override val isFinished: Boolean
        get() = status == Status.ENDED || status == Status.AET || status == Status.AP || status == Status.ABANDONED

    /**
     * The goal lists are compared with List.equals, which depends on order: the same goals in a
     * different order make two events unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEventHockey) return false

        if (awayGoals != other.awayGoals) return false
        if (awayTeam != other.awayTeam) return false
        if (eventId != other.eventId) return false
        if (homeGoals != other.homeGoals) return false
        if (homeTeam != other.homeTeam) return false
        if (isLive != other.isLive) return false
        if (name != other.name) return false
        if (pollingIntervalMilliseconds != other.pollingIntervalMilliseconds) return false
        if (scheduledAt != other.scheduledAt) return false
        if (score != other.score) return false
        // Date.equals compares the millisecond instant, so two dates that differ only by
        // milliseconds are unequal.
        if (startDate != other.startDate) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = awayGoals.hashCode()
        result = 31 * result + awayTeam.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + homeGoals.hashCode()
        result = 31 * result + homeTeam.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (pollingIntervalMilliseconds?.hashCode() ?: 0)
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SportEventHockey(awayGoals=$awayGoals, awayTeam=$awayTeam, eventId=$eventId, homeGoals=$homeGoals, homeTeam=$homeTeam, isLive=$isLive, name=$name, pollingIntervalMilliseconds=$pollingIntervalMilliseconds, scheduledAt=$scheduledAt, score=$score, startDate=$startDate, status=$status)"
    }


}
