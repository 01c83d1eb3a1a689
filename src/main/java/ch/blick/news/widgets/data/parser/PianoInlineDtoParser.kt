/*
 * Builds a PianoInlineDto from one widget JSON object by reading its three string fields under the
 * keys held in Keys.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.PianoInlineDto
import com.google.gson.JsonObject

class PianoInlineDtoParser : WidgetDtoParser {

    companion object Keys {
        const val bulletPoints = "bulletpoints"
        const val subTitle = "subtitle"
        const val title = "title"
    }

    /**
     * The unnamed null fills the DTO's second parameter by position, so that parameter must stay
     * second.
     */
    override fun parse(jsonObject: JsonObject) = PianoInlineDto(
        bulletPoints = jsonObject.getString(Keys.bulletPoints),
        null,
        subTitle = jsonObject.getString(Keys.subTitle),
        title = jsonObject.getString(Keys.title)
    )
}
