/*
 * Builds a HeadLineDto from three direct key reads on one widget object: catchword and title as
 * strings, and isPlusContent as the subscription flag.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.HeadLineDto
import com.google.gson.JsonObject

class HeadLineDtoParser : WidgetDtoParser {
    override fun parse(jsonObject: JsonObject): HeadLineDto =
        HeadLineDto(
            catchword = jsonObject.getString(keys.catchword),
            isSubscriptionRequired = jsonObject.getBoolean(keys.isPlusContent),
            title = jsonObject.getString(keys.title),
        )

    /**
     * Key names come from one Keys instance created with the companion.
     */
    private companion object {
        private val keys = Keys()
    }
    private class Keys {
        val catchword = "catchword"
        val isPlusContent = "isPlusContent"
        val title = "title"
    }
}
