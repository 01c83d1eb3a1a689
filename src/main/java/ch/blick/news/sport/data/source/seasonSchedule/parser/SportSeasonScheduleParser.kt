/*
 * Builds a SportSeasonSchedule from JSON: the "items" array becomes the matches and the "rounds"
 * array becomes the rounds. A bad single entry is logged and dropped through mapNotNull. If either
 * list is missing or ends up empty, a MissingDtoParameterException is thrown, and
 * parseSeasonSchedule turns it into null. A match needs a related match and a round; its start
 * time is optional.
 */
package ch.blick.news.sport.data.source.seasonSchedule.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.blu.parser.DateParser
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.data.source.relatedMatch.parser.SportRelatedMatchParser
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatch
import ch.blick.news.sport.domain.entity.seasonSchedule.SportSeasonSchedule
import com.google.gson.JsonObject
import java.util.Date
import timber.log.Timber

class SportSeasonScheduleParser(
    private val dateParser: DateParser,
    private val sportRelatedMatchParser: SportRelatedMatchParser
) {

    companion object {
        object Keys {
            object Round {
                const val KEY = "round"
            }

            object Item {
                const val KEY = "items"
                const val START_TIME_KEY = "startTime"
            }
        }
    }

    fun parseSeasonSchedule(jsonObject: JsonObject): SportSeasonSchedule? {
        // A failure in either list makes the whole schedule null, even if the other list parsed.
        return try {
            SportSeasonSchedule(
                matches = parseMatches(jsonObject),
                rounds = parseRounds(jsonObject)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseMatches(jsonObject: JsonObject): List<SportSeasonSchedule.Match> {
        // For example, three items where one lacks "round" give two matches; if all three lack it,
        // the empty list throws.
        return (jsonObject.getArray(Keys.Item.KEY)?.toJsonObjects())
            ?.mapNotNull(::parseMatch)
            ?.takeIf { it.isNotEmpty() }
            ?: throw MissingDtoParameterException("Unable to parse SportSeasonSchedule because matches are missing: $jsonObject")
    }

    @VisibleForTesting
    fun parseMatch(jsonObject: JsonObject) = try {
        SportSeasonSchedule.Match(
            relatedMatch = parseRelatedMatch(jsonObject),
            round = parseRound(jsonObject),
            startDate = parseStartTime(jsonObject),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseRelatedMatch(jsonObject: JsonObject): SportRelatedMatch = sportRelatedMatchParser.parseRelatedMatch(jsonObject)
        ?: throw MissingDtoParameterException("Unable to parse Match because RelatedMatch is missing: $jsonObject")

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseRound(jsonObject: JsonObject): SportSeasonSchedule.Round = jsonObject.getObject(Keys.Round.KEY)?.tryParseRound()
        ?: throw MissingDtoParameterException("Unable to parse Match because roundId is missing: $jsonObject")

    @VisibleForTesting
    fun parseStartTime(jsonObject: JsonObject): Date? {
        // A missing startTime gives a null date instead of dropping the match.
        val startTimeString = jsonObject.getString(Keys.Item.START_TIME_KEY)
        return startTimeString?.let {
            // The pattern ends with X, which reads a zone offset such as Z or +01.
            dateParser.parseDate(startTimeString, "yyyy-MM-dd'T'HH:mm:ssX")
        }
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseRounds(jsonObject: JsonObject): List<SportSeasonSchedule.Round> {
        // Rounds use the same rule as matches: invalid entries are skipped, but an empty result
        // throws.
        return (jsonObject.getArray("rounds")?.toJsonObjects())
            ?.mapNotNull { it.tryParseRound() }
            ?.takeIf { it.isNotEmpty() }
            ?: throw MissingDtoParameterException("Unable to parse SportSeasonSchedule because rounds are missing: $jsonObject")
    }

    @VisibleForTesting
    fun JsonObject.tryParseRound() = try {
        SportSeasonSchedule.Round(
            id = parseRoundId(),
            name = parseRoundName()
        )
    } catch (e: MissingDtoParameterException) {
        Timber.d(e)
        null
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun JsonObject.parseRoundId() = getString("id")?.takeIf(String::isNotBlank)
        ?: throw MissingDtoParameterException("Unable to parse Round because id is missing: $this")

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun JsonObject.parseRoundName() = getString("name")?.takeIf(String::isNotBlank)
        ?: throw MissingDtoParameterException("Unable to parse Round because name is missing: $this")
}
