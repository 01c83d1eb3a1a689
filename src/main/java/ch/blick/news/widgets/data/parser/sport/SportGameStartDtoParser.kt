/*
 * Maps a game-start sport widget JSON object to a SportGameStartDto, with one @VisibleForTesting
 * helper per field reading a key from the Keys companion. The "isPlusContent" boolean becomes
 * isSubscriptionRequired and the other three fields are strings.
 */
package ch.blick.news.widgets.data.parser.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportGameStartDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportGameStartDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportGameStartDto(
        isSubscriptionRequired = parsePlusContent(jsonObject),
        matchId = parseMatchId(jsonObject),
        sportType = parseTypeOfSport(jsonObject),
        title = parseTitle(jsonObject),
    )

    @VisibleForTesting
    fun parsePlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.IsPlusContent)

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject) = jsonObject.getString(Keys.MatchId)

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) = jsonObject.getString(Keys.TypeOfSport)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject) = jsonObject.getString(Keys.Title)

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
        const val MatchId = "matchId"
        const val Title = "title"
        const val TypeOfSport = "typeOfSport"
    }
}
