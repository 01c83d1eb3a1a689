/*
 * Reads a text-body widget's "isPlusContent" flag and "text" string from one JSON object and
 * copies both into a TextBodyDto, where the flag becomes isSubscriptionRequired.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.TextBodyDto
import com.google.gson.JsonObject

class TextBodyDtoParser : WidgetDtoParser {

    companion object Keys {

        const val IsPlusContent = "isPlusContent"
        const val Text = "text"
    }

    override fun parse(jsonObject: JsonObject): TextBodyDto {
        val isPlusContent = jsonObject.getBoolean(Keys.IsPlusContent)
        val text = jsonObject.getString(Keys.Text)

        return TextBodyDto(
            isSubscriptionRequired = isPlusContent,
            text = text,
        )
    }
}
