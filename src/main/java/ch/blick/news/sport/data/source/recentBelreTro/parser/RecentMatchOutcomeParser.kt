/*
 * Parses one entry of a team's outcome array into RecentMatchOutcome with a match id, an opponent
 * and a result type. Each helper throws MissingDtoParameterException on bad data.
 * parseRecentMatchOutcome logs it and returns null, and RecentBelreTroParser then drops that entry
 * from the list.
 */
package ch.blick.news.sport.data.source.recentBelreTro.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentMatchOutcome
import com.google.gson.JsonObject
import timber.log.Timber

internal class RecentMatchOutcomeParser(
    private val opponentParser: RecentMatchOutcomeOpponentParser
) {
    companion object {
        object Keys {
            const val MATCH_ID = "matchId"
            const val OPPONENT = "opponent"
            const val TYPE = "type"
        }
    }

    fun parseRecentMatchOutcome(jsonObject: JsonObject): RecentMatchOutcome? {
        return try {
            RecentMatchOutcome(
                matchId = parseMatchId(jsonObject),
                opponent = parseOpponent(jsonObject),
                type = parseType(jsonObject)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject): String {
        val id = jsonObject.getString(Keys.MATCH_ID)
        if (id.isNullOrBlank()) {
            throw MissingDtoParameterException("Can not parse recent match outcomes because matchId is NULL")
        }
        return id
    }

    @VisibleForTesting
    fun parseOpponent(jsonObject: JsonObject): RecentMatchOutcome.Opponent {
        // The opponent parser reports failure as null instead of throwing, so this check turns a
        // missing opponent object, or one without id or name, into an exception here.
        val opponent = jsonObject.getObject(Keys.OPPONENT)?.let { opponentParser.parseOpponent(it) }
        if (opponent == null) {
            throw MissingDtoParameterException("Can not parse recent match outcomes because opponent is NULL")
        }
        return opponent
    }

    @VisibleForTesting
    fun parseType(jsonObject: JsonObject): RecentMatchOutcome.Type {
        val type = jsonObject.getString(Keys.TYPE)
        // The raw string is matched against each Type entry's value. A missing key, or a string
        // that no entry carries, leaves mappedType null and the whole outcome is dropped.
        val mappedType =  RecentMatchOutcome.Type.entries.find { it.value == type }
        if (mappedType == null) {
            throw MissingDtoParameterException("Can not parse recent match outcomes because result type is NULL")
        }
        return mappedType
    }
}
