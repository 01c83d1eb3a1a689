/*
 * Maps a poll or riddle widget JSON object to a PollsRiddleDto that holds a string id and two
 * flags, each read from its own key.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.PollsRiddleDto
import com.google.gson.JsonObject

class PollsRiddleDtoParser : WidgetDtoParser {

    companion object Keys {
        const val id = "id"
        /**
         * These property names differ from the JSON keys, so renaming a property does not change
         * which key is read.
         */
        const val isLoginRequired = "loginRequired"
        const val isSubscriptionRequired = "isPlusContent"
    }

    override fun parse(jsonObject: JsonObject) = PollsRiddleDto(
        id = jsonObject.getString(Keys.id),
        isLoginRequired = jsonObject.getBoolean(Keys.isLoginRequired),
        isSubscriptionRequired = jsonObject.getBoolean(Keys.isSubscriptionRequired)
    )
}
