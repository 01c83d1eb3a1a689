/*
 * Maps a lineups widget JSON object to a SportHeimspielLineupsDto holding the "isPlusContent" flag
 * as isSubscriptionRequired and the "matchId" string; the reads happen inline in parse, with no
 * per-field helpers.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielLineupsDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielLineupsDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportHeimspielLineupsDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IsPlusContent),
        matchId = jsonObject.getString(Keys.MatchId),
    )

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
        const val MatchId = "matchId"
    }
}
