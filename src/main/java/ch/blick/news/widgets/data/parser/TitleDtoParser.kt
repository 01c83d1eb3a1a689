/*
 * Reads a title widget's "id" string and "isPlusContent" flag into a TitleDto. The flag becomes
 * isSubscriptionRequired.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.TitleDto
import com.google.gson.JsonObject

class TitleDtoParser : WidgetDtoParser {

    companion object Keys {

        const val Id = "id"
        /**
         * The constant IsAccountContent holds the key "isPlusContent", the same key the other
         * widget parsers read for the subscription flag.
         */
        const val IsAccountContent = "isPlusContent"
    }

    override fun parse(jsonObject: JsonObject): TitleDto {
        val id = jsonObject.getString(Keys.Id)
        val isAccountContent = jsonObject.getBoolean(Keys.IsAccountContent)

        return TitleDto(
            id = id,
            isSubscriptionRequired = isAccountContent,
        )
    }
}
