/*
 * Reads the plus-content flag and the match id from the top level of a widget JSON object and
 * passes them directly into a new SportHeimspielStartingLineupDto. The parser keeps no state, so
 * one instance can serve every call.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielStartingLineupDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielStartingLineupDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): SportHeimspielStartingLineupDto {
        // The JSON field isPlusContent becomes the DTO property isSubscriptionRequired. Whatever
        // getBoolean yields is passed on without any further check.
        val isSubscriptionRequired = jsonObject.getBoolean(IS_PLUS_CONTENT)
        val matchId = jsonObject.getString(MATCH_ID)
        return SportHeimspielStartingLineupDto(
            isSubscriptionRequired = isSubscriptionRequired,
            matchId = matchId
        )
    }

    /**
     * These are the top-level JSON field names. Because the companion is named Keys, they can be
     * reached as members of the parser class.
     */
    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val MATCH_ID = "matchId"
    }

}
