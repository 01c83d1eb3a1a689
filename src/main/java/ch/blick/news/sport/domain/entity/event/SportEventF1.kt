/*
 * Models a Formula 1 event as a SportEvent implementation, with nested Racer rows, SubStage groups
 * of racers, and Status and Type enums. Racers can appear directly on the event and inside each
 * sub-stage. Finished state is derived from status, while live state, polling interval and dates
 * are passed in. Equality, hashing and toString cover every constructor property and recurse into
 * the nested lists through Racer and SubStage equality.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.sport.domain.entity.SportType
import java.util.Date

/**
 * Every property is a constructor value except sportType and isFinished, which are fixed or
 * derived below; many lists and counts are nullable, so callers must handle a null list or count
 * as a valid state.
 */
class SportEventF1(
    val countryLogoPath: String?,

    override val eventId: String,

    override val isLive: Boolean,

    val laps: Int?,
    val lapsCompleted: Int?,
    val location: String?,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    val qualificationCurrentRound: Int?,
    val qualificationRounds: Int?,
    val racers: List<Racer>?,
    val raceTypeName: String,
    override val scheduledAt: SportEventDate,
    override val startDate: Date,
    val status: Status?,
    val subStages: List<SubStage>?,
    val type: Type,
) : SportEvent {

    /**
     * One racer's row; only name is required, while position, team, time and country logo may be
     * null.
     */
    class Racer(
        val countryLogoPath: String?,
        val name: String,
        val position: Int?,
        val teamName: String?,
        val time: String?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Racer) return false

            if (countryLogoPath != other.countryLogoPath) return false
            if (name != other.name) return false
            if (position != other.position) return false
            if (teamName != other.teamName) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            // A null countryLogoPath, position, teamName or time hashes to 0 through Kotlin's
            // nullable hashCode(), which matches equals treating two nulls as equal.
            var result = countryLogoPath.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + teamName.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String {
            return "Racer(countryLogoPath=$countryLogoPath, name=$name, position=$position, teamName=$teamName, time=$time)"
        }


    }

    /**
     * Each constant carries a display-style text in value; isFinished ignores value and compares
     * the constants themselves.
     */
    enum class Status(val value: String) {
        CLOSED("Closed"),
        COMPLETED("Completed"),
        FINISHED("Finished"),
        IN_CLEAR_GRID("Grid must be cleared"),
        IN_GRID("In grid"),
        NOT_STARTED("Not started"),
        RUNNING("Running"),
        SAFETY_CAR("Safety car"),
        WARM_UP("Warmup")
    }

    /**
     * A sub-stage has its own isLive flag, separate from the event's, and hasResults has three
     * states: true, false or null.
     */
    class SubStage(
        val hasResults: Boolean?,
        val isLive: Boolean,
        val racers: List<Racer>?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SubStage) return false

            if (hasResults != other.hasResults) return false
            if (isLive != other.isLive) return false
            // List equality is element-wise and ordered, so the same racers in a different order
            // make two sub-stages unequal.
            if (racers != other.racers) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hasResults.hashCode()
            result = 31 * result + isLive.hashCode()
            result = 31 * result + racers.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubStage(hasResults=$hasResults, isLive=$isLive, racers=$racers)"
        }


    }

    /**
     * The value strings are snake_case keys; for example, SPRINT_RACE carries sprint_race.
     */
    enum class Type(val value: String) {
        QUALIFYING("qualifying"),
        RACE("race"),
        SPRINT_RACE("sprint_race")
    }

    /**
     * This is the same for every instance, so it is left out of equals, hashCode and toString.
     */
    override val sportType: SportType = SportType.FORMULA_1

    /**
     * Only CLOSED, COMPLETED or FINISHED count as finished; RUNNING, SAFETY_CAR, IN_GRID or a null
     * status all give false.
     */
    override val isFinished: Boolean
        get() = status == Status.CLOSED || status == Status.COMPLETED || status == Status.FINISHED

    /**
     * Compares all seventeen constructor properties one by one and returns at the first
     * difference; isFinished needs no check because it follows from status.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SportEventF1) return false

        if (countryLogoPath != other.countryLogoPath) return false
        if (eventId != other.eventId) return false
        if (isLive != other.isLive) return false
        if (laps != other.laps) return false
        if (lapsCompleted != other.lapsCompleted) return false
        if (location != other.location) return false
        if (name != other.name) return false
        if (pollingIntervalMilliseconds != other.pollingIntervalMilliseconds) return false
        if (qualificationCurrentRound != other.qualificationCurrentRound) return false
        if (qualificationRounds != other.qualificationRounds) return false
        if (racers != other.racers) return false
        if (raceTypeName != other.raceTypeName) return false
        if (scheduledAt != other.scheduledAt) return false
        // Date equality compares the millisecond instant, so two dates that print differently in
        // different time zones but mark the same instant are equal.
        if (startDate != other.startDate) return false
        if (status != other.status) return false
        if (subStages != other.subStages) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // countryLogoPath uses Kotlin's nullable hashCode() while the later nullable fields use ?:
        // 0; both give 0 for null, so the result stays consistent with equals.
        var result = countryLogoPath.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + (laps?.hashCode() ?: 0)
        result = 31 * result + (lapsCompleted?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (pollingIntervalMilliseconds?.hashCode() ?: 0)
        result = 31 * result + (qualificationCurrentRound?.hashCode() ?: 0)
        result = 31 * result + (qualificationRounds?.hashCode() ?: 0)
        // List hashes depend on element order and on each Racer's hashCode, mirroring the ordered
        // list comparison in equals.
        result = 31 * result + (racers?.hashCode() ?: 0)
        result = 31 * result + raceTypeName.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (subStages?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Prints all seventeen constructor properties; nested racers and subStages print through their
     * own toString methods.
     */
    override fun toString(): String {
        return "SportEventF1(countryLogoPath=$countryLogoPath, eventId=$eventId, isLive=$isLive, laps=$laps, lapsCompleted=$lapsCompleted, location=$location, name=$name, pollingIntervalMilliseconds=$pollingIntervalMilliseconds, qualificationCurrentRound=$qualificationCurrentRound, qualificationRounds=$qualificationRounds, racers=$racers, raceTypeName=$raceTypeName, scheduledAt=$scheduledAt, startDate=$startDate, status=$status, subStages=$subStages, type=$type)"
    }


}
