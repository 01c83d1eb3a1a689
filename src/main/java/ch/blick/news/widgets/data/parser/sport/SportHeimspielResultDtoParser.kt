/*
 * Maps a result widget JSON object to a SportHeimspielResultDto, reading the "isPlusContent" flag
 * into isSubscriptionRequired and the "matchId" string into matchId, with the same keys and shape
 * as the lineups parser.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielResultDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielResultDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportHeimspielResultDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IsPlusContent),
        matchId = jsonObject.getString(Keys.MatchId),
    )

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
        const val MatchId = "matchId"
    }
}
