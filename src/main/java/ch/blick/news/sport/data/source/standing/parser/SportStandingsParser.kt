/*
 * Converts a standings JSON object into SportStandings, keeping usable parts and dropping the
 * rest. parseStandings needs a tables array with at least one table that parses. Tables without a
 * title or rows, and rows missing a required number or team name, are logged and skipped instead
 * of failing the whole result. Colors, poll interval, legend and live score are optional, so when
 * they are absent the result is an empty map or null.
 */
package ch.blick.news.sport.data.source.standing.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.isJsonString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.domain.entity.standing.SportStandings
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import timber.log.Timber

class SportStandingsParser {
    companion object {
        private object Keys {
            /**
             * JSON field names inside a team's liveScore object, read by the three score parsers
             * below.
             */
            object LiveScore {
                const val AWAY_SCORE = "awayScore"
                const val HOME_SCORE = "homeScore"
                const val QUALIFIER = "qualifier"
            }
        }
    }


    @Throws(MissingDtoParameterException::class)
    fun parseStandings(tableJsonObject: JsonObject): SportStandings {
        // Tables that fail to parse become null and are removed here, so a tables array like
        // [{"title":""}] leaves an empty list.
        val standings = parseStandingList(tableJsonObject)
            .toJsonObjects()
            .mapNotNull { parseStanding(it) }
        // A missing tables array and tables that all fail to parse both end with this same
        // message, so the exception text does not tell the two cases apart.
        if (standings.isEmpty()) {
            throw MissingDtoParameterException("Unable to parse SportStandings because tables are not presented: $tableJsonObject")
        }
        val outcomeTypeColors = parseOutcomeTypeColors(tableJsonObject)
        val pollIntervalInMilliseconds = parsePollInterval(tableJsonObject)
        return SportStandings(
            outcomeTypeColors = outcomeTypeColors,
            pollIntervalInMilliseconds = pollIntervalInMilliseconds,
            standings = standings,
        )
    }

    @VisibleForTesting
    fun parseOutcomeTypeColors(tableJsonObject: JsonObject): Map<String, String> {
        val outcomeTypeColorsJsonObject = tableJsonObject.getObject("outcomeTypeColors")
        // A missing outcomeTypeColors object gives an empty map. Entries whose value is not a JSON
        // string are dropped, so {"promotion":"#00aa00","x":1} yields only promotion.
        return outcomeTypeColorsJsonObject?.entrySet()
            ?.mapNotNull {
                if (it.value.isJsonString()) {
                    it.key to it.value.asString
                } else {
                    null
                }
            }
            ?.toMap().orEmpty()
    }

    @VisibleForTesting
    fun parsePollInterval(tableJsonObject: JsonObject): Long? {
        // Null when the interval is absent; the value is passed on without any range check.
        return tableJsonObject.getLong("pollIntervalInMilliseconds")
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun parseStandingList(tableJsonObject: JsonObject): JsonArray {
        // Only the presence of the array is checked here. An empty array passes and is rejected
        // later in parseStandings.
        return tableJsonObject.getArray("tables")
            ?: throw MissingDtoParameterException("Unable to parse SportStandings because tables are not presented: $tableJsonObject")
    }

    @VisibleForTesting
    fun parseStanding(standingJsonObject: JsonObject): SportStandings.Standing? {
        val title = standingJsonObject.getString("title")
        if (title.isNullOrBlank()) {
            Timber.Forest.e("Unable to parse SportStandings.Standing because title is not presented: $standingJsonObject")
            return null
        }
        val dataRows = standingJsonObject.getArray("dataRows")
        // A table needs at least one row element, but rows that then fail parseRow are dropped
        // afterwards. A table can therefore still come out with an empty rows list.
        if (dataRows == null || dataRows.size() == 0) {
            Timber.Forest.e("Unable to parse SportStandings.Standing because rows are not presented: $standingJsonObject")
            return null
        }
        val legend = parseLegend(standingJsonObject)
        val rows = dataRows.toJsonObjects().mapNotNull { parseRow(it) }
        return SportStandings.Standing(
            legend = legend,
            rows = rows,
            title = title,
        )
    }

    @VisibleForTesting
    fun parseLegend(standingJsonObject: JsonObject): Map<String, String> {
        return standingJsonObject.getArray("legend")
            ?.toJsonObjects()
            ?.mapNotNull {
                // Each legend element is an object whose first entry supplies the key and label,
                // so [{"Q":"Qualified"}] gives Q to Qualified. Further entries in the same object,
                // and empty objects, are ignored.
                val entry = it.entrySet()
                    .firstOrNull()
                    ?: return@mapNotNull null
                if (entry.value.isJsonString()) entry.key to entry.value.asString else null
            }
            ?.toMap()
            .orEmpty()
    }

    @VisibleForTesting
    fun parseRow(rowJsonObject: JsonObject): SportStandings.Row? {
        // Required fields are checked in this order. The first missing one is logged and makes the
        // row null, which parseStanding then filters out.
        val gamesPlayed = rowJsonObject.getInteger("gamesPlayed")
        if (gamesPlayed == null) {
            Timber.Forest.e("Unable to parse SportStandings.Row because gamesPlayed is not presented: $rowJsonObject")
            return null
        }
        val goalDifference = rowJsonObject.getInteger("goalDifference")
        if (goalDifference == null) {
            Timber.Forest.e("Unable to parse SportStandings.Row because goalDifference is not presented: $rowJsonObject")
            return null
        }
        val points = rowJsonObject.getInteger("points")
        if (points == null) {
            Timber.Forest.e("Unable to parse SportStandings.Row because points is not presented: $rowJsonObject")
            return null
        }
        val rank = rowJsonObject.getInteger("rank")
        if (rank == null) {
            Timber.Forest.e("Unable to parse SportStandings.Row because rank is not presented: $rowJsonObject")
            return null
        }
        val teamJsonObject = rowJsonObject.getObject("team")
        if (teamJsonObject == null) {
            Timber.Forest.e("Unable to parse SportStandings.Row because teamJsonObject is not presented: $rowJsonObject")
            return null
        }
        val name = teamJsonObject.getString("name")
        if (name.isNullOrBlank()) {
            Timber.Forest.e("Unable to parse SportStandings.Row because team is not presented: $rowJsonObject")
            return null
        }
        // The liveScore object is optional. When it is present but incomplete, parseLiveScore
        // returns null and the row is still kept.
        val liveScore = teamJsonObject.getObject("liveScore")?.let {
            parseLiveScore(it)
        }
        // outcomeType is read from the row itself, while the id, logo, name and live score come
        // from the nested team object.
        val outcomeType = rowJsonObject.getString("outcomeType")
        val sportradarId = teamJsonObject.getString("sportradarId")
        val logoSrc = teamJsonObject.getString("logoSrc")

        // isHighlighted is always false here; nothing in the JSON sets it.
        return SportStandings.Row(
            gamesPlayed = gamesPlayed,
            goalDifference = goalDifference,
            isHighlighted = false,
            liveScore = liveScore,
            outcomeType = outcomeType,
            points = points,
            rank = rank,
            sportRadarId = sportradarId,
            teamLogoSrc = logoSrc,
            teamName = name,
        )
    }

    private fun parseLiveScore(liveScoreJsonObject: JsonObject): SportStandings.Row.LiveScore? {
        // If any of the three parts is missing, the whole live score is discarded rather than
        // built partially. The exception is logged at info level, not as an error like the row and
        // table failures.
        try {
            return SportStandings.Row.LiveScore(
                awayScore = parseAwayScore(liveScoreJsonObject),
                homeScore = parseHomeScore(liveScoreJsonObject),
                qualifier = parseQualifier(liveScoreJsonObject),
            )
        } catch (exception: MissingJsonParameterException) {
            Timber.Forest.i(exception)
            return null
        }
    }

    @VisibleForTesting
    @Throws(MissingJsonParameterException::class)
    fun parseAwayScore(liveScoreJsonObject: JsonObject): Int {
        return liveScoreJsonObject.getInteger(Keys.LiveScore.AWAY_SCORE) ?: throw MissingJsonParameterException("Unable to parse LiveScore because awayScore is missing.")
    }

    @VisibleForTesting
    @Throws(MissingJsonParameterException::class)
    fun parseHomeScore(liveScoreJsonObject: JsonObject): Int {
        return liveScoreJsonObject.getInteger(Keys.LiveScore.HOME_SCORE) ?: throw MissingJsonParameterException("Unable to parse LiveScore because homeScore is missing.")
    }

    @VisibleForTesting
    @Throws(MissingJsonParameterException::class)
    fun parseQualifier(liveScoreJsonObject: JsonObject): SportStandings.Row.LiveScore.Qualifier {
        val value = liveScoreJsonObject.getString(Keys.LiveScore.QUALIFIER)
        // The qualifier string must equal the value of one Qualifier entry. Any value that matches
        // no entry throws the same missing-qualifier exception.
        return SportStandings.Row.LiveScore.Qualifier.entries.find { it.value == value } ?: throw MissingJsonParameterException("Unable to parse LiveScore because qualifier is missing.")
    }
}
