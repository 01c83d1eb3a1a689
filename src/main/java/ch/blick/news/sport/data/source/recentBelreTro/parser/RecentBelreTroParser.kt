/*
 * Turns one team's JsonObject into RecentBelreTro: an optional abbreviation plus a list of past
 * match outcomes, each parsed with RecentMatchOutcomeParser. A MissingDtoParameterException from
 * the helpers is logged at debug level and mapped to null.
 */
package ch.blick.news.sport.data.source.recentBelreTro.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentMatchOutcome
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import com.google.gson.JsonObject
import timber.log.Timber

internal class RecentBelreTroParser(
    private val recentMatchOutcomeParser: RecentMatchOutcomeParser
) {
    companion object {
        object Keys {
            const val ABBREVIATION = "abbreviation"
            const val MATCH_OUTCOMES = "recentBelreTro"
        }
    }

    /**
     * Returns null only when the outcomes array is absent; a missing abbreviation just leaves that
     * field null.
     */
    fun parseRecentBelreTro(jsonObject: JsonObject): RecentBelreTro? {
        return try {
            RecentBelreTro(
                abbreviation = parseAbbreviation(jsonObject),
                recentMatchesOutcomes = parseOutcomes(jsonObject)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseAbbreviation(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ABBREVIATION)
    }

    @VisibleForTesting
    fun parseOutcomes(jsonObject: JsonObject): List<RecentMatchOutcome> {
        val outcomesArray = jsonObject.getArray(Keys.MATCH_OUTCOMES)
        // mapNotNull drops each entry whose parse returns null, so bad entries shrink the list
        // instead of failing the team. An empty array, or one where every entry fails, gives an
        // empty list, not an exception.
        val outcomesList  = outcomesArray?.toJsonObjects()?.mapNotNull { recentMatchOutcomeParser
                .parseRecentMatchOutcome(it)
        }
        if (outcomesList == null) {
            throw MissingDtoParameterException("Can not parse recent match outcomes because match outcomes is NULL")
        }
        return outcomesList
    }
}
