/*
 * Reads the format and value strings of a date JSON object into a DateDto, passing them on as text
 * without parsing or checking the date.
 */
package ch.blick.news.widgets.data.parser.common

import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.common.DateDto
import com.google.gson.JsonObject

class DateDtoParser {

    companion object Keys {
        const val FORMAT = "format"
        const val VALUE = "value"
    }

    fun parse(jsonObject: JsonObject): DateDto = DateDto(
        jsonObject.getString(Keys.FORMAT),
        jsonObject.getString(Keys.VALUE)
    )

}
