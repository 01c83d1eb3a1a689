/*
 * Copies the "id", "isPlusContent" and "name" fields of a widget JSON object into a
 * DataWrapperDto; missing keys become nulls.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.DataWrapperDto
import com.google.gson.JsonObject

class DataWrapperDtoParser : WidgetDtoParser {

    companion object Keys {
        const val ID = "id"
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val NAME = "name"
    }

    override fun parse(jsonObject: JsonObject): DataWrapperDto {
        val id = jsonObject.getString(Keys.ID)
        val isPlusContent = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
        val name = jsonObject.getString(Keys.NAME)
        // Arguments are passed positionally, so their order must match the DataWrapperDto
        // constructor: id, plus flag, name.
        return DataWrapperDto(id, isPlusContent, name)
    }
}
