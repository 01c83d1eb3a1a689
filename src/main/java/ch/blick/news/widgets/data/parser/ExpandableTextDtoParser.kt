/*
 * Builds an ExpandableTextDto from two keys of one widget object: isPlusContent feeds
 * isSubscriptionRequired, and text is read as it stands.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ExpandableTextDto
import com.google.gson.JsonObject

class ExpandableTextDtoParser : WidgetDtoParser {
    override fun parse(jsonObject: JsonObject): ExpandableTextDto =
        ExpandableTextDto(
            isSubscriptionRequired = jsonObject.getBoolean(keys.isPlusContent),
            text = jsonObject.getString(keys.text),
        )

    private companion object {
        private val keys = Keys()
    }

    private class Keys {
        val isPlusContent = "isPlusContent"
        val text = "text"
    }
}
