/*
 * Reads the id and isPlusContent flag of a Piano container widget object into a PianoContainerDto,
 * with no nested parsing or validation.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.PianoContainerDto

import com.google.gson.JsonObject

class PianoContainerDtoParser : WidgetDtoParser {

    companion object Keys {
        private const val KEY_ID = "id"
        private const val KEY_IS_PLUS_CONTENT = "isPlusContent"
    }

    /**
     * The order is positional: id first, then the flag.
     */
    override fun parse(jsonObject: JsonObject): PianoContainerDto =
        PianoContainerDto(
            jsonObject.getString(KEY_ID),
            jsonObject.getBoolean(KEY_IS_PLUS_CONTENT)
        )

}
