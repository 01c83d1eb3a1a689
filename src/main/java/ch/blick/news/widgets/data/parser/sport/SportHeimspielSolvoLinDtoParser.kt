/*
 * Maps a SolvoLin widget JSON object to a SportHeimspielSolvoLinDto from two keys: "isPlusContent"
 * becomes isSubscriptionRequired and "matchId" is read as a string; the parser holds no state
 * between calls.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielSolvoLinDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielSolvoLinDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportHeimspielSolvoLinDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IsPlusContent),
        matchId = jsonObject.getString(Keys.MatchId),
    )

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
        const val MatchId = "matchId"
    }
}
