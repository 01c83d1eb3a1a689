/*
 * Maps a ranking widget JSON object to a SportHeimspielRankingDto whose only field,
 * isSubscriptionRequired, comes from the "isPlusContent" boolean; no other key of the object is
 * read.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.widgets.data.dto.sport.SportHeimspielRankingDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielRankingDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportHeimspielRankingDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IsPlusContent),
    )

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
    }
}
