/*
 * Maps an entity-schedule sport widget JSON object to a SportEntityScheduleDto made of three
 * strings, competitor id, season id and sport type, each read by its own helper. Unlike the
 * sibling sport parsers it reads no "isPlusContent" flag.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportEntityScheduleDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportEntityScheduleDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportEntityScheduleDto(
        competitorId = parseCompetitorId(jsonObject),
        seasonId = parseSeasonId(jsonObject),
        typeOfSport = parseTypeOfSport(jsonObject),
    )

    @VisibleForTesting
    fun parseCompetitorId(jsonObject: JsonObject) = jsonObject.getString(Keys.CompetitorId)

    @VisibleForTesting
    fun parseSeasonId(jsonObject: JsonObject) = jsonObject.getString(Keys.SeasonId)

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) = jsonObject.getString(Keys.TypeOfSport)

    /**
     * Keys sits inside an unnamed companion, so references such as Keys.CompetitorId resolve
     * through that nested object rather than through the companion itself.
     */
    companion object {
        object Keys {
            const val CompetitorId = "competitorId"
            const val SeasonId = "seasonId"
            const val TypeOfSport = "typeOfSport"
        }
    }
}
