/*
 * Models one soccer match as an immutable value that implements SportEvent. It holds two teams
 * with their goal lists, an optional score breakdown, venue and referee details, and a status that
 * decides whether the match counts as finished. Equality, hashing and toString are written by hand
 * over every constructor property, in the shape a data class would generate, so instances with the
 * same content compare equal. The nested Goal, Score and Team types follow the same pattern, so
 * structural equality reaches through the lists and nested objects.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.sport.domain.entity.SportType
import java.util.Date

class SportEventSoccer(
    val awayGoals: List<Goal>,
    val awayTeam: Team,
    override val eventId: String,
    val homeTeam: Team,
    val homeGoals: List<Goal>,
    override val isLive: Boolean,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    val refereeInfo: SportRefereeInfo?,
    override val scheduledAt: SportEventDate,
    val score: Score?,
    val stadiumInfo: SportStadiumInfo?,
    override val startDate: Date,
    val status: Status?
) : SportEvent {

    /**
     * Computed from status on every read, not stored. It is true for ENDED, AET, AP and ABANDONED,
     * and false for NOT_STARTED, OVERTIME and PENALTIES. It is also false when status is null, so
     * a match with no status never reports as finished.
     */
    override val isFinished: Boolean
        get() {
            return this.status == Status.ENDED || this.status == Status.AET || this.status == Status.AP || this.status == Status.ABANDONED
        }

    /**
     * Fixed per class and left out of equals, hashCode and toString, which is harmless because
     * every instance holds the same value.
     */
    override val sportType = SportType.SOCCER

    /**
     * Compares all fourteen constructor properties. sportType and the derived isFinished are left
     * out, because they add nothing beyond the class itself and status.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEventSoccer) return false

        // List equality is element-wise and order-sensitive. The same goals in a different order
        // make two events unequal, and each pair of goals is compared through Goal.equals.
        if (awayGoals != other.awayGoals) return false
        if (awayTeam != other.awayTeam) return false
        if (eventId != other.eventId) return false
        if (homeTeam != other.homeTeam) return false
        if (homeGoals != other.homeGoals) return false
        if (isLive != other.isLive) return false
        if (name != other.name) return false
        if (pollingIntervalMilliseconds != other.pollingIntervalMilliseconds) return false
        if (refereeInfo != other.refereeInfo) return false
        if (scheduledAt != other.scheduledAt) return false
        if (score != other.score) return false
        if (stadiumInfo != other.stadiumInfo) return false
        if (startDate != other.startDate) return false

        return status == other.status
    }

    /**
     * Must stay in step with equals: a property added to one has to be added to the other, or
     * equal events could hash differently. Each step multiplies the running value by 31 and adds
     * the next field's hash, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = awayGoals.hashCode()
        result = 31 * result + awayTeam.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + homeTeam.hashCode()
        result = 31 * result + homeGoals.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + name.hashCode()
        // A null field adds 0. That can collide with a non-null value whose hash is 0, but equals
        // still tells the two apart.
        result = 31 * result + (pollingIntervalMilliseconds?.hashCode() ?: 0)
        result = 31 * result + (refereeInfo?.hashCode() ?: 0)
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (stadiumInfo?.hashCode() ?: 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested values print through their own toString, so goals, teams and score show their fields,
     * not object identities.
     */
    override fun toString(): String {
        return "SportEventSoccer(awayGoals=$awayGoals, awayTeam=$awayTeam, eventId=$eventId, homeTeam=$homeTeam, " +
                "homeGoals=$homeGoals, isLive=$isLive, name=$name, pollingIntervalMilliseconds=$pollingIntervalMilliseconds, " +
                "refereeInfo=$refereeInfo, scheduledAt=$scheduledAt, score=$score, stadiumInfo=$stadiumInfo, " +
                "startDate=$startDate, status=$status)"
    }

    /**
     * Minutes is kept as text and compared as text. Two strings that spell the same minute
     * differently make the goals unequal.
     */
    class Goal(val minutes: String, val name: String) {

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
     * All counts are nullable except hasPenalties. In equals, null matches only null, so a score
     * with a missing first-leg value differs from one with a 0 there.
     */
    class Score(
        val aggregateIndicator: String?,
        val awayBeforePenalties: Int?,
        val awayFirstLeg: Int?,
        val awayPenalties: Int?,
        val extraTimeIndicator: String?,
        val hasFirstLeg: Boolean?,
        val hasPenalties: Boolean,
        val homeBeforePenalties: Int?,
        val homeFirstLeg: Int?,
        val homePenalties: Int?,
        val scoreExplanation: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Score) return false

            if (aggregateIndicator != other.aggregateIndicator) return false
            if (awayBeforePenalties != other.awayBeforePenalties) return false
            if (awayFirstLeg != other.awayFirstLeg) return false
            if (awayPenalties != other.awayPenalties) return false
            if (extraTimeIndicator != other.extraTimeIndicator) return false
            if (hasFirstLeg != other.hasFirstLeg) return false
            if (hasPenalties != other.hasPenalties) return false
            if (homeBeforePenalties != other.homeBeforePenalties) return false
            if (homeFirstLeg != other.homeFirstLeg) return false
            if (homePenalties != other.homePenalties) return false
            if (scoreExplanation != other.scoreExplanation) return false

            return true
        }

        override fun hashCode(): Int {
            var result = aggregateIndicator?.hashCode() ?: 0
            result = 31 * result + (awayBeforePenalties?.hashCode() ?: 0)
            result = 31 * result + (awayFirstLeg?.hashCode() ?: 0)
            result = 31 * result + (awayPenalties?.hashCode() ?: 0)
            result = 31 * result + (extraTimeIndicator?.hashCode() ?: 0)
            result = 31 * result + (hasFirstLeg?.hashCode() ?: 0)
            // hasPenalties is non-null, so it is hashed directly without the null fallback used
            // for the other fields.
            result = 31 * result + hasPenalties.hashCode()
            result = 31 * result + (homeBeforePenalties?.hashCode() ?: 0)
            result = 31 * result + (homeFirstLeg?.hashCode() ?: 0)
            result = 31 * result + (homePenalties?.hashCode() ?: 0)
            result = 31 * result + (scoreExplanation?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Score(aggregateIndicator=$aggregateIndicator, awayBeforePenalties=$awayBeforePenalties, " +
                    "awayFirstLeg=$awayFirstLeg, awayPenalties=$awayPenalties, extraTimeIndicator=$extraTimeIndicator, " +
                    "hasFirstLeg=$hasFirstLeg, hasPenalties=$hasPenalties, homeBeforePenalties=$homeBeforePenalties, " +
                    "homeFirstLeg=$homeFirstLeg, homePenalties=$homePenalties, scoreExplanation=$scoreExplanation)"
        }
    }

    /**
     * The value string is carried alongside each constant but is not read anywhere in this file.
     * Equality and isFinished work on the constants themselves.
     */
    enum class Status(
        val value: String
    ) {
        ABANDONED("abandoned"),
        AET("aet"),
        AP("ap"),
        ENDED("ended"),
        NOT_STARTED("not_started"),
        OVERTIME("overtime"),
        PENALTIES("penalties")
    }

    /**
     * All three fields take part in equality. Two teams with the same name and sportRadarId but
     * different logoPath values are therefore unequal, and so are events built from them.
     */
    class Team(
        val logoPath: String?,
        val name: String,
        val sportRadarId: String?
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
            // The hash starts from logoPath, or from 0 when logoPath is null, before name and
            // sportRadarId are folded in with the same multiply-by-31 scheme.
            var result = logoPath?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            result = 31 * result + (sportRadarId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Team(logoPath=$logoPath, name=$name, sportRadarId=$sportRadarId)"
        }
    }
}
