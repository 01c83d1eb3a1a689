/*
 * Turns one ski event JSON object into a SportEventSki, mixing its own field readers with helpers
 * inherited from SportEventParser such as getEventId, isLive, parseScheduledAt and parseStartDate.
 * A required field that is absent or blank throws MissingDtoParameterException. Such an exception
 * is caught at three levels: parse returns null for the whole event, parseResultInfo drops one
 * run, and parseRacer drops one racer. Because parseRacers throws when no racer survives, a run
 * with no valid racers is dropped instead of being kept empty. Optional fields such as country
 * logos and position simply come back as null.
 */
package ch.blick.news.sport.data.source.event.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.domain.entity.event.SportEventSki

import com.google.gson.JsonObject

import timber.log.Timber

internal class SportEventSkiParser(
    dateParser: DateParser,
    sportEventDateParser: SportEventDateParser,
) : SportEventParser(dateParser, sportEventDateParser) {

    @VisibleForTesting
    fun parseSdpCountryLogoSrc(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.CountryLogo)

    @VisibleForTesting
    fun parseGenderType(jsonObject: JsonObject): String {
        // A whitespace-only gender such as " " is treated the same as an absent key.
        return jsonObject.getString(Keys.GenderType)
            ?.takeIf(String::isNotBlank) ?: throw MissingDtoParameterException(
            "Unable to parse SportEventSki because gender is missing: $jsonObject"
        )
    }

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject): Long {
        // Only a null from getLong counts as missing, so an id of 0 is accepted.
        return jsonObject.getLong(Keys.Id) ?: throw MissingDtoParameterException(
            "Unable to parse SportEventSki because id is missing: $jsonObject"
        )
    }

    @VisibleForTesting
    fun parseGpName(jsonObject: JsonObject): String {
        return jsonObject.getString(Keys.GpName)
            ?.takeIf(String::isNotBlank) ?: throw MissingDtoParameterException(
            "Unable to parse SportEventSki because name is missing: $jsonObject"
        )
    }

    @VisibleForTesting
    fun parseResult(resultJsonObject: JsonObject): SportEventSki.Result {
        // Only runs that parse are added, so a result with an empty list is still returned rather
        // than thrown.
        val resultInfos = mutableListOf<SportEventSki.Result.ResultInfo>()

        // When resultLists is absent the safe-call chain skips the loop, and the event still
        // parses with an empty Result.
        resultJsonObject.getArray(Keys.ResultLists)?.toJsonObjects()
            ?.forEach { jsonObject ->
                parseResultInfo(jsonObject)?.let { resultInfos.add(it) }
            }

        return SportEventSki.Result(resultInfos)
    }

    @VisibleForTesting
    fun parseResultInfo(jsonObject: JsonObject): SportEventSki.Result.ResultInfo? {
        return try {
            // The run is read before the racers, and a throw from either one ends this entry at
            // the catch below.
            val run = parseRun(jsonObject)
            val racers = parseRacers(jsonObject)
            SportEventSki.Result.ResultInfo(
                racers = racers,
                run = run
            )
        } catch (exception: MissingDtoParameterException) {
            // The exception is logged at debug level and swallowed, so with three run entries
            // where one lacks a run name, the other two are still kept.
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseRacer(jsonObject: JsonObject): SportEventSki.Result.ResultInfo.Racer? {
        return try {
            // Name, gap and time are required, while country logo and position may be null without
            // dropping the racer.
            val countryLogoSrc = parseCountryLogoSrc(jsonObject)
            val name = parseRacerName(jsonObject)
            val gap = parseGap(jsonObject)
            val position = parsePosition(jsonObject)
            val time = parseTime(jsonObject)
            SportEventSki.Result.ResultInfo.Racer(
                countryLogoPath = countryLogoSrc,
                name = name,
                gap = gap,
                position = position,
                time = time,
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseCountryLogoSrc(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.ResultInfo.Racer.CountryLogo)

    @VisibleForTesting
    fun parseGap(jsonObject: JsonObject): String {
        // An empty or blank gap string rejects the racer just as an absent key does.
        return jsonObject.getString(Keys.ResultInfo.Racer.Gap)?.takeIf(String::isNotBlank)
            ?: throw MissingDtoParameterException(
                "Unable to parse SportEventSki.ResultInfo.Racer because gap is missing: $jsonObject"
            )
    }

    @VisibleForTesting
    fun parseRacerName(jsonObject: JsonObject): String {
        return jsonObject.getString(Keys.ResultInfo.Racer.Name)
            ?.takeIf(String::isNotBlank) ?: throw MissingDtoParameterException(
            "Unable to parse SportEventSki.ResultInfo.Racer because name is missing: $jsonObject"
        )
    }

    @VisibleForTesting
    fun parsePosition(jsonObject: JsonObject): String? = jsonObject.getString(Keys.ResultInfo.Racer.Position)

    @VisibleForTesting
    fun parseTime(jsonObject: JsonObject): String {
        return jsonObject.getString(Keys.ResultInfo.Racer.Time)
            ?.takeIf(String::isNotBlank) ?: throw MissingDtoParameterException(
            "Unable to parse SportEventSki.ResultInfo.Racer because time is missing: $jsonObject"
        )
    }

    @VisibleForTesting
    fun parseRacers(jsonObject: JsonObject): List<SportEventSki.Result.ResultInfo.Racer> {
        val racers = mutableListOf<SportEventSki.Result.ResultInfo.Racer>()

        // Racers are read from the competitors array of this result-list entry, not from the
        // top-level event.
        jsonObject.getArray(Keys.Competitors)?.toJsonObjects()?.forEach { racerJsonObject ->
            parseRacer(racerJsonObject)?.let { racers.add(it) }
        }

        // The list is empty both when competitors is absent and when every racer fails; for
        // example, two competitors that both lack time give an empty list, and parseResultInfo
        // then drops the run.
        return racers.takeIf(List<SportEventSki.Result.ResultInfo.Racer>::isNotEmpty)
            ?: throw MissingDtoParameterException(
                "Unable to parse SportEventSki.Result.ResultInfo.Racers because racers are missing: $jsonObject"
            )
    }

    @VisibleForTesting
    fun parseRun(jsonObject: JsonObject): SportEventSki.Result.ResultInfo.Run {
        // The name sits inside a nested run object, so a missing object, a missing name or a blank
        // name all lead to the same exception.
        return jsonObject.getObject(Keys.ResultInfo.Run)?.getString(Keys.ResultInfo.Name)
            ?.takeIf(String::isNotBlank)?.let {
                SportEventSki.Result.ResultInfo.Run(name = it)
            } ?: throw MissingDtoParameterException(
            "Unable to parse SportEventSki.Result.ResultInfo.Run because name is missing: $jsonObject"
        )
    }

    @VisibleForTesting
    fun parseResultJson(jsonObject: JsonObject): JsonObject {
        // Unlike resultLists, the result object itself is mandatory, and without it the whole
        // event fails.
        return jsonObject.getObject(Keys.Result)
            ?: throw MissingDtoParameterException(
                "Unable to parse SportEventSki because result JsonObject is missing: $jsonObject"
            )
    }

    override fun parse(jsonObject: JsonObject): SportEventSki? {
        return try {
            // The result object is checked first, so an event that lacks it fails before any other
            // field is read; any step that throws skips all later steps.
            val resultJsonObject = parseResultJson(jsonObject)
            val countryLogoSrc = parseSdpCountryLogoSrc(jsonObject)
            val eventId = getEventId(jsonObject)
            val gender = parseGenderType(jsonObject)
            val id = parseId(jsonObject)
            val isLive = isLive(jsonObject)
            val gpName = parseGpName(jsonObject)
            val pollingIntervalMilliseconds = getCacheDurationInMilliseconds(jsonObject)
            // This step never throws for bad runs or racers, because those are filtered out inside
            // parseResult.
            val result = parseResult(resultJsonObject)
            val scheduledAt = parseScheduledAt(jsonObject)
            // The start date is derived from the scheduledAt value parsed on the line above, so
            // these two calls must stay in this order.
            val startDate = parseStartDate(jsonObject, scheduledAt)
            val status = parseStatus(jsonObject)
            val typeName = parseTypeName(jsonObject)
            SportEventSki(
                countryLogoPath = countryLogoSrc,
                eventId = eventId,
                gender = gender,
                id = id,
                isLive = isLive,
                name = gpName,
                pollingIntervalMilliseconds = pollingIntervalMilliseconds,

                result = result,
                scheduledAt = scheduledAt,
                startDate = startDate,
                status = status,
                typeName = typeName,
            )
        } catch (exception: MissingDtoParameterException) {
            // A single missing required top-level field, such as status, makes the whole event
            // null instead of a partial object.
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseStatus(jsonObject: JsonObject): SportEventSki.Status {
        // The string must exactly equal the value of one Status entry; an unknown status is
        // reported the same way as a missing one.
        return jsonObject.getString(Keys.Status)
            ?.let { status -> SportEventSki.Status.entries.firstOrNull { it.value == status } }
            ?: throw MissingDtoParameterException(
                "Unable to parse SportEventSki because status is missing: $jsonObject"
            )
    }

    @VisibleForTesting
    fun parseTypeName(jsonObject: JsonObject): SportEventSki.TypeName {
        // This uses the same exact-match lookup as parseStatus, although here the lambda parameter
        // named status holds the type name.
        return jsonObject.getString(Keys.TypeName)
            ?.let { status -> SportEventSki.TypeName.entries.firstOrNull { it.value == status } }
            ?: throw MissingDtoParameterException(
                "Unable to parse SportEventSki because typeName is missing: $jsonObject"
            )
    }

    private companion object {
        /**
         * The JSON field names are grouped by the level of the object they are read from;
         * ResultInfo.Name and Racer.Name share the same text but are read from different objects.
         */
        private object Keys {
            const val CountryLogo = "sdpCountryLogoSrc"
            const val GenderType = "sdpGenderType"
            const val GpName = "sdpGPName"
            const val Result = "result"

            const val Id = "id"
            const val Status = "status"
            const val TypeName = "sdpTypeName"

            const val ResultLists = "resultLists"

            object ResultInfo {
                const val Name = "name"
                const val Run = "run"

                object Racer {
                    const val CountryLogo = "countryLogoSrc"
                    const val Name = "name"
                    const val Gap = "gap"
                    const val Position = "position"
                    const val Time = "time"
                }
            }

            /**
             * This key is declared at the event level but is only read from each result-list
             * entry, in parseRacers.
             */
            const val Competitors = "competitors"
        }

    }
}
