/*
 * Defines the common contract for widget parsers: each one takes a single widget JSON object and
 * returns a subtype of WidgetDto.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.widgets.data.dto.WidgetDto
import com.google.gson.JsonObject

interface WidgetDtoParser {

    fun parse(jsonObject: JsonObject): WidgetDto
}
