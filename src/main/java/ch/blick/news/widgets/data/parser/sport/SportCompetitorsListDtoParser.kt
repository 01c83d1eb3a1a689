/*
 * Maps a competitors-list sport widget JSON object to a SportCompetitorsListDto by calling one
 * @VisibleForTesting helper per field, so each key lookup can be tested on its own. The
 * "isPlusContent" boolean becomes isSubscriptionRequired, while the season id and sport type stay
 * the strings read from the object; the parser holds no state.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportCompetitorsListDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportCompetitorsListDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportCompetitorsListDto(
        isSubscriptionRequired = parsePlusContent(jsonObject),
        seasonId = parseSeasonId(jsonObject),
        typeOfSport = parseTypeOfSport(jsonObject),
    )

    @VisibleForTesting
    fun parsePlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.IsPlusContent)

    @VisibleForTesting
    fun parseSeasonId(jsonObject: JsonObject) = jsonObject.getString(Keys.SeasonId)

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) = jsonObject.getString(Keys.TypeOfSport)

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
        const val SeasonId = "seasonId"
        const val TypeOfSport = "typeOfSport"
    }
}
