/*
 * Reads the plus-content flag and the match id from the top level of a widget JSON object and
 * passes them directly into a new SportHeimspielScheduleDto. The parser keeps no state between
 * calls.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielScheduleDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielScheduleDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): SportHeimspielScheduleDto {
        // The JSON field isPlusContent is stored under the DTO name isSubscriptionRequired, so any
        // search for the JSON name will not find the DTO property.
        val isSubscriptionRequired = jsonObject.getBoolean(IS_PLUS_CONTENT)
        val matchId = jsonObject.getString(MATCH_ID)
        return SportHeimspielScheduleDto(
            isSubscriptionRequired = isSubscriptionRequired,
            matchId = matchId
        )
    }

    /**
     * These are the JSON field names looked up at the top level. Renaming a constant changes which
     * field is read.
     */
    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val MATCH_ID = "matchId"
    }

}
