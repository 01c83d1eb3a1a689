/*
 * Reads the plus-content flag and the match id from the top level of a widget JSON object and
 * passes them directly into a new SportHeimspielWorldCupDto. The parser keeps no state between
 * calls.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielWorldCupDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielWorldCupDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): SportHeimspielWorldCupDto {
        // The JSON field isPlusContent is stored under the DTO name isSubscriptionRequired.
        // Whatever getBoolean yields is passed on without any check.
        val isSubscriptionRequired = jsonObject.getBoolean(IS_PLUS_CONTENT)
        val matchId = jsonObject.getString(MATCH_ID)
        return SportHeimspielWorldCupDto(
            isSubscriptionRequired = isSubscriptionRequired,
            matchId = matchId
        )
    }

    /**
     * These are the top-level JSON field names. Renaming a constant changes which field is read.
     */
    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val MATCH_ID = "matchId"
    }

}
