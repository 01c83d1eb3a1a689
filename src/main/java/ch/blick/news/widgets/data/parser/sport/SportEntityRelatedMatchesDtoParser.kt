/*
 * Maps an entity-related-matches sport widget JSON object to a SportEntityRelatedMatchesDto. parse
 * delegates each of its six fields to a @VisibleForTesting helper that reads one key from the Keys
 * companion, so a single lookup can be tested without building the whole DTO. Every value except
 * the "isPlusContent" flag is read as a string.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportEntityRelatedMatchesDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportEntityRelatedMatchesDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportEntityRelatedMatchesDto(
        accentColorHex = parseAccentColor(jsonObject),
        competitorId = parseCompetitorId(jsonObject),
        isSubscriptionRequired = parsePlusContent(jsonObject),
        seasonId = parseSeasonId(jsonObject),
        title = parseTitle(jsonObject),
        typeOfSport = parseTypeOfSport(jsonObject),
    )

    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject) = jsonObject.getString(Keys.AccentColor)

    @VisibleForTesting
    fun parseCompetitorId(jsonObject: JsonObject) = jsonObject.getString(Keys.CompetitorId)

    @VisibleForTesting
    fun parsePlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.IsPlusContent)

    @VisibleForTesting
    fun parseSeasonId(jsonObject: JsonObject) = jsonObject.getString(Keys.SeasonId)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject) = jsonObject.getString(Keys.Title)

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) = jsonObject.getString(Keys.TypeOfSport)

    companion object Keys {
        const val AccentColor = "accentColor"
        const val CompetitorId = "competitorId"
        const val IsPlusContent = "isPlusContent"
        const val SeasonId = "seasonId"
        const val Title = "title"
        const val TypeOfSport = "typeOfSport"
    }
}
