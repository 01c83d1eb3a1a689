/*
 * Reads a listicle title widget object straight into a ListicleTitleDto, with no nested parsing.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ListicleTitleDto

import com.google.gson.JsonObject

class ListicleTitleDtoParser : WidgetDtoParser {

    companion object Keys {
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
        private const val KEY_TITLE_NUMBER = "titleNumber"
        private const val KEY_TITLE_TEXT = "titleText"
    }

    /**
     * titleNumber is read with getString, so the number reaches the DTO as text. The positional
     * order is plus flag, then number, then text.
     */
    override fun parse(jsonObject: JsonObject): ListicleTitleDto =
        ListicleTitleDto(
            jsonObject.getBoolean(KEY_IS_PLUS_CONTENT),
            jsonObject.getString(KEY_TITLE_NUMBER),
            jsonObject.getString(KEY_TITLE_TEXT)
        )
}
