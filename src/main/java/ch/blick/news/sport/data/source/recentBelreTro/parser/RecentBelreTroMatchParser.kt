/*
 * Builds the pair of home and away recent-outcome records for one match from a JsonObject that has
 * a homeTeam and an awayTeam child. Each side is handed to RecentBelreTroParser. The two side
 * methods turn a missing child or a null parse result into MissingDtoParameterException, which
 * parseRecentBelreTro catches so that it returns null for the whole match.
 */
package ch.blick.news.sport.data.source.recentBelreTro.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.getObject
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch
import com.google.gson.JsonObject
import timber.log.Timber

internal class RecentBelreTroMatchParser(private val outcomesParser: RecentBelreTroParser) {
    companion object {
        object Keys {
            const val AWAY_TEAM = "awayTeam"
            const val HOME_TEAM = "homeTeam"
        }
    }

    /**
     * Both sides must succeed: if either is missing the result is null, never a match with only
     * one team. Away is parsed before home, so a failing away side stops before home is read.
     */
    fun parseRecentBelreTro(jsonObject: JsonObject): RecentBelreTroMatch? {
        return try {
            RecentBelreTroMatch(
                awayTeamOutcomes = parseAwayTeam(jsonObject),
                homeTeamOutcomes = parseHomeTeam(jsonObject)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun parseAwayTeam(jsonObject: JsonObject): RecentBelreTro {
        val awayTeamJsonObject = jsonObject.getObject(Keys.AWAY_TEAM)
        val awayTeamOutcomes = awayTeamJsonObject?.let { outcomesParser.parseRecentBelreTro(it) }
        if (awayTeamOutcomes == null) {
            throw MissingDtoParameterException("Can not parse recent match outcomes for livescore because away team is NULL")
        }
        return awayTeamOutcomes
    }

    @VisibleForTesting
    fun parseHomeTeam(jsonObject: JsonObject): RecentBelreTro {
        val homeTeamJsonObject = jsonObject.getObject(Keys.HOME_TEAM)
        val homeTeamOutcomes = homeTeamJsonObject?.let { outcomesParser.parseRecentBelreTro(it) }
        if (homeTeamOutcomes == null) {
            throw MissingDtoParameterException("Can not parse recent match outcomes for livescore because home team is NULL")
        }
        return homeTeamOutcomes
    }
}
