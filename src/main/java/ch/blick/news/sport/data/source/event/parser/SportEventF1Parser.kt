/*
 * Turns an F1 event JSON object into a SportEventF1. The event's racer list and its sub-stages,
 * each with its own racer list, are built from nested objects. Name, race type name and a known
 * type are required: a missing one throws MissingDtoParameterException, and parse turns that into
 * a null event. Failures in a single racer or sub-stage are caught where that item is parsed, so
 * the item is dropped and the event survives. Keys groups the field names by the JSON object they
 * are read from.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.domain.entity.event.SportEventDate
import ch.blick.news.sport.domain.entity.event.SportEventF1
import com.google.gson.JsonObject
import timber.log.Timber

class SportEventF1Parser(
    dateParser: DateParser,
    sportEventDateParser: SportEventDateParser
) : SportEventParser(dateParser = dateParser, sportEventDateParser = sportEventDateParser) {
    override fun parse(jsonObject: JsonObject): SportEventF1? =
        try {
            // The scheduled date is parsed once and reused to compute the start date
            lateinit var sportEventDate: SportEventDate
            // Kotlin evaluates named arguments in the order they are written, so scheduledAt must
            // stay above startDate. If startDate came first, reading the unset lateinit would
            // throw UninitializedPropertyAccessException, which the catch below does not handle.
            SportEventF1(
                countryLogoPath = parseCountryLogoSrc(jsonObject = jsonObject),
                eventId = getEventId(jsonObject = jsonObject),
                isLive = isLive(jsonObject = jsonObject),
                laps = parseLaps(jsonObject = jsonObject),
                lapsCompleted = parseLapsCompleted(jsonObject = jsonObject),
                location = parseLocation(jsonObject = jsonObject),
                name = parseGpName(jsonObject = jsonObject),
                pollingIntervalMilliseconds = getCacheDurationInMilliseconds(jsonObject = jsonObject),
                qualificationCurrentRound = parseQualificationCurrentRound(jsonObject = jsonObject),
                qualificationRounds = parseQualificationRounds(jsonObject = jsonObject),
                racers = parseRacers(jsonObject = jsonObject),
                raceTypeName = parseTypeName(jsonObject = jsonObject),
                scheduledAt = parseScheduledAt(jsonObject = jsonObject).also { date -> sportEventDate = date },
                startDate = parseStartDate(jsonObject = jsonObject, scheduledAt = sportEventDate),
                status = parseStatus(jsonObject = jsonObject),
                subStages = parseSubStages(jsonObject = jsonObject),
                type = parseType(jsonObject = jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            // Only missing-field errors are turned into null. Any other exception leaves parse.
            Timber.d(e)
            null
        }

    @VisibleForTesting
    fun parseCountryLogoSrc(jsonObject: JsonObject): String? = jsonObject.getString(Keys.COUNTRY_LOGO_SRC_KEY)

    @VisibleForTesting
    fun parseGpName(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.GP_NAME_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventF1 because name is missing: $jsonObject")

    /**
     * Read from a sub-stage object, not the event root. It stays null when absent and never
     * throws.
     */
    @VisibleForTesting
    fun parseHasResults(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.SubStage.HAS_RESULTS_KEY)

    /**
     * The return type is whatever getInteger returns, and an absent field does not throw.
     * parseLapsCompleted below works the same way.
     */
    @VisibleForTesting
    fun parseLaps(jsonObject: JsonObject) = jsonObject.getInteger(Keys.LAPS_KEY)

    @VisibleForTesting
    fun parseLapsCompleted(jsonObject: JsonObject) = jsonObject.getInteger(Keys.LAPS_COMPLETED_KEY)

    @VisibleForTesting
    fun parseLocation(jsonObject: JsonObject): String? = jsonObject.getString(Keys.LOCATION_KEY)

    @VisibleForTesting
    fun parseQualificationCurrentRound(jsonObject: JsonObject): Int? =
        jsonObject.getInteger(Keys.QUALIFICATION_CURRENT_ROUND_KEY)

    @VisibleForTesting
    fun parseQualificationRounds(jsonObject: JsonObject): Int? =
        jsonObject.getInteger(Keys.QUALIFICATION_ROUNDS_KEY)

    /**
     * Unlike parseType, an unknown status is not an error. A status string that matches no
     * Status.value gives a null status, and the event is still built.
     */
    @VisibleForTesting
    fun parseStatus(jsonObject: JsonObject): SportEventF1.Status? =
        jsonObject.getString(Keys.STATUS_KEY)?.let { status ->
            SportEventF1.Status.entries.find { value -> value.value == status }
        }

    /**
     * An absent array gives null, while an array whose entries all fail parseSubStage gives an
     * empty list. Callers see these as two different cases.
     */
    @VisibleForTesting
    fun parseSubStages(jsonObject: JsonObject): List<SportEventF1.SubStage>? =
        jsonObject.getArray(Keys.SUB_STAGES_KEY)?.toJsonObjects()?.mapNotNull { subStageJsonObject ->
            parseSubStage(jsonObject = subStageJsonObject)
        }

    /**
     * An unknown type string fails in the same way as a missing one. It throws, and the whole
     * event becomes null.
     */
    @VisibleForTesting
    fun parseType(jsonObject: JsonObject): SportEventF1.Type =
        jsonObject
            .getString(Keys.TYPE_KEY)?.let { id ->
                SportEventF1.Type.entries.find { type -> type.value == id }
            }
            ?: throw MissingDtoParameterException("Unable to parse SportEventF1 because type is unknown or missing: $jsonObject")

    @VisibleForTesting
    fun parseTypeName(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.TYPE_NAME_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventF1 because raceTypeName is missing: $jsonObject")

    @VisibleForTesting
    fun parseRacerCountryLogoSrc(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Racer.COUNTRY_LOGO_SRC_KEY)

    @VisibleForTesting
    fun parseRacerName(jsonObject: JsonObject): String =
        jsonObject
            .getString(Keys.Racer.NAME_KEY)
            ?.takeIf { value -> value.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to parse SportEventF1.Racer because name is missing: $jsonObject")

    @VisibleForTesting
    fun parseRacerPosition(resultJsonObject: JsonObject): Int? = resultJsonObject.getInteger(Keys.Racer.POSITION_KEY)

    @VisibleForTesting
    fun parseTeamName(jsonObject: JsonObject): String? = jsonObject.getString(Keys.Racer.TEAM_NAME_KEY)

    /**
     * Used both for the event root and for each sub-stage, reading the same "competitors" key in
     * each. A racer for which parseRacer returns null is left out of the list.
     */
    @VisibleForTesting
    fun parseRacers(jsonObject: JsonObject): List<SportEventF1.Racer>? =
        jsonObject.getArray(Keys.COMPETITORS_KEY)?.toJsonObjects()?.mapNotNull { racerJsonObject ->
            parseRacer(jsonObject = racerJsonObject)
        }

    /**
     * The result object is required even though position and time inside it are optional. A
     * competitor without "result" is dropped entirely.
     */
    @VisibleForTesting
    fun parseRacerResult(jsonObject: JsonObject): JsonObject =
        jsonObject.getObject(Keys.Racer.RESULT_KEY)
            ?: throw MissingDtoParameterException("Unable to parse SportEventF1.Racer because result JsonObject is missing $jsonObject")

    @VisibleForTesting
    fun parseRacerTime(resultJsonObject: JsonObject): String? =
        resultJsonObject.getString(Keys.Racer.TIME_KEY)

    /**
     * The result object is read first and passed on. Position and time come from it, while logo,
     * name and team name come from the competitor object itself. A missing result or blank name
     * makes this racer null without affecting the others.
     */
    @VisibleForTesting
    fun parseRacer(jsonObject: JsonObject): SportEventF1.Racer? =
        try {
            val resultJsonObject = parseRacerResult(jsonObject = jsonObject)
            SportEventF1.Racer(
                countryLogoPath = parseRacerCountryLogoSrc(jsonObject = jsonObject),
                name = parseRacerName(jsonObject = jsonObject),
                position = parseRacerPosition(resultJsonObject = resultJsonObject),
                teamName = parseTeamName(jsonObject = jsonObject),
                time = parseRacerTime(resultJsonObject = resultJsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    /**
     * Only isLive is required here. Racer errors cannot reach this catch because parseRacer
     * handles its own, so a sub-stage with bad racers is kept with fewer racers.
     */
    @VisibleForTesting
    fun parseSubStage(jsonObject: JsonObject): SportEventF1.SubStage? =
        try {
            SportEventF1.SubStage(
                hasResults = parseHasResults(jsonObject = jsonObject),
                isLive = parseIsLive(jsonObject = jsonObject),
                racers = parseRacers(jsonObject = jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    /**
     * Reads the sub-stage's own live flag, separate from the isLive used for the top-level event.
     */
    @VisibleForTesting
    fun parseIsLive(jsonObject: JsonObject): Boolean =
        jsonObject
            .getBoolean(Keys.SubStage.IS_LIVE_KEY)
            ?: throw MissingDtoParameterException("Unable to parse SportEventF1.SubStage because isLive is missing: $jsonObject")

    companion object {
        // The top-level keys are read from the event object. Racer keys are read from each
        // competitor, except position and time, which come from its nested result object. SubStage
        // keys are read from each sub-stage entry.
        object Keys {
            internal const val COMPETITORS_KEY = "competitors"
            internal const val COUNTRY_LOGO_SRC_KEY = "sdpCountryLogoSrc"
            internal const val GP_NAME_KEY = "sdpGPName"
            internal const val LAPS_COMPLETED_KEY = "laps_completed"
            internal const val LAPS_KEY = "laps"
            internal const val LOCATION_KEY = "sdpLocation"
            internal const val QUALIFICATION_CURRENT_ROUND_KEY = "sdpQualificationCurrentRound"
            internal const val QUALIFICATION_ROUNDS_KEY = "sdpQualificationRounds"
            internal const val STATUS_KEY = "status"
            internal const val SUB_STAGES_KEY = "subStages"
            internal const val TYPE_KEY = "type"
            internal const val TYPE_NAME_KEY = "sdpTypeName"

            object Racer {
                internal const val COUNTRY_LOGO_SRC_KEY = "countryLogoSrc"
                internal const val NAME_KEY = "name"
                internal const val POSITION_KEY = "position"
                internal const val RESULT_KEY = "result"
                internal const val TEAM_NAME_KEY = "teamname"
                internal const val TIME_KEY = "time"
            }

            object SubStage {
                internal const val IS_LIVE_KEY = "sdpIsLive"
                internal const val HAS_RESULTS_KEY = "sdpStageHasResults"
            }
        }
    }
}
