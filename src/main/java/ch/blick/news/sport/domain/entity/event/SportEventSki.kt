/*
 * Holds one ski race as a value object implementing SportEvent: the discipline, the gender, the
 * status and a Result made of runs, each with its racers. Every class here hand-writes equals,
 * hashCode and toString over all of its constructor properties, private ones included. This means
 * that id and each Run's name affect equality even though callers cannot read them. isFinished is
 * worked out from status, and sportType is fixed to SKI.
 */
package ch.blick.news.sport.domain.entity.event

import ch.blick.news.sport.domain.entity.SportType
import java.util.Date

/**
 * The private id cannot be read from outside, but it still takes part in equals, hashCode and
 * toString. Two events that match on every public field can therefore still be unequal.
 */
class SportEventSki(
    val countryLogoPath: String?,
    override val eventId: String,
    val gender: String,
    private val id: Long,
    override val isLive: Boolean,
    val name: String,
    override val pollingIntervalMilliseconds: Long?,
    val result: Result,
    override val scheduledAt: SportEventDate,
    override val startDate: Date,
    val status: Status,
    val typeName: TypeName
) : SportEvent {
    /**
     * Declared in the body, so it is excluded from equals and hashCode. It is the same for every
     * instance anyway.
     */
    override val sportType = SportType.SKI

    /**
     * Only FINISHED counts as finished. CANCELLED, BETWEEN_RUNS, PENDING and RUNNING all give
     * false.
     */
    override val isFinished: Boolean
        get() = status == Status.FINISHED

    /**
     * Each constant carries a display text. Nothing in this class reads value; equality uses the
     * constant itself.
     */
    enum class TypeName(val value: String) {
        ABFAHRT("Abfahrt"),
        CITY_EVENT("City-Event"),
        KOMBINATION("Kombination"),
        PARALLEL_RTL("Parallel-RTL"),
        PARALLEL_SLALOM("Parallel-Slalom"),
        RIESENSLALOM("Riesenslalom"),
        SLALOM("Slalom"),
        SUPER_G("Super G"),
        TEAMBEWERB("Teambewerb")
    }

    enum class Status(val value: String) {
        BETWEEN_RUNS("Between_Runs"),
        CANCELLED("Cancelled"),
        FINISHED("Finished"),
        PENDING("Pending"),
        RUNNING("Running")
    }

    /**
     * resultList may be null, and null and an empty list are not equal.
     */
    class Result(
        val resultList: List<ResultInfo>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (resultList != other.resultList) return false

            return true
        }

        override fun hashCode(): Int {
            // A null list hashes to 0, while an empty list hashes to 1. This matches the equals
            // rule that treats the two as different.
            return resultList?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Result(resultList=$resultList)"
        }

        /**
         * run is private, so callers only see the racers. It still takes part in equals, hashCode
         * and toString.
         */
        class ResultInfo(val racers: List<Racer>, private val run: Run) {

            /**
             * gap, time and position are free text compared as Strings. position may be null, for
             * example for a racer without a placing.
             */
            class Racer(
                val countryLogoPath: String?,
                val name: String,
                val gap: String,
                val position: String?,
                val time: String
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Racer) return false

                    if (countryLogoPath != other.countryLogoPath) return false
                    if (name != other.name) return false
                    if (gap != other.gap) return false
                    if (position != other.position) return false
                    if (time != other.time) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = countryLogoPath?.hashCode() ?: 0
                    result = 31 * result + name.hashCode()
                    result = 31 * result + gap.hashCode()
                    result = 31 * result + (position?.hashCode() ?: 0)
                    result = 31 * result + time.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Racer(countryLogoPath=$countryLogoPath, name=$name, gap=$gap, position=$position, time=$time)"
                }


            }

            /**
             * name can be read only through toString, yet it decides equality between runs.
             */
            class Run(private val name: String) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Run) return false

                    if (name != other.name) return false

                    return true
                }

                override fun hashCode(): Int {
                    return name.hashCode()
                }

                override fun toString(): String {
                    return "Run(name=$name)"
                }


            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ResultInfo) return false

                // Racers are compared in list order, so a reordered ranking makes two ResultInfo
                // values unequal.
                if (racers != other.racers) return false
                if (run != other.run) return false

                return true
            }

            override fun hashCode(): Int {
                var result = racers.hashCode()
                result = 31 * result + (run.hashCode())
                return result
            }

            override fun toString(): String {
                return "ResultInfo(racers=$racers, run=$run)"
            }


        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEventSki) return false

        if (countryLogoPath != other.countryLogoPath) return false
        if (eventId != other.eventId) return false
        if (gender != other.gender) return false
        if (id != other.id) return false
        if (isLive != other.isLive) return false
        if (name != other.name) return false
        if (pollingIntervalMilliseconds != other.pollingIntervalMilliseconds) return false
        if (result != other.result) return false
        if (scheduledAt != other.scheduledAt) return false
        if (startDate != other.startDate) return false
        if (status != other.status) return false
        if (typeName != other.typeName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryLogoPath?.hashCode() ?: 0
        result = 31 * result + eventId.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (pollingIntervalMilliseconds?.hashCode() ?: 0)
        // this.result is needed because the local variable result shadows the property here.
        // Without the prefix, the running hash would be folded into itself instead of the Result's
        // hash.
        result = 31 * result + this.result.hashCode()
        result = 31 * result + scheduledAt.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + typeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "SportEventSki(countryLogoPath=$countryLogoPath, eventId=$eventId, gender=$gender, id=$id, isLive=$isLive, name=$name, pollingIntervalMilliseconds=$pollingIntervalMilliseconds, result=$result, scheduledAt=$scheduledAt, startDate=$startDate, status=$status, typeName=$typeName)"
    }

}
