/*
 * Reads the "bulletpoints" string array and the "isPlusContent" flag from a widget JSON object
 * into a BulletPointsDto.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.widgets.data.dto.BulletPointsDto
import com.google.gson.JsonObject

class BulletPointsDtoParser : WidgetDtoParser {

    companion object Keys {
        const val BULLET_POINTS = "bulletpoints"
        const val IS_PLUS_CONTENT = "isPlusContent"
    }

    override fun parse(jsonObject: JsonObject): BulletPointsDto {
        // An absent array gives null rather than an empty list, so consumers must tell "no bullet
        // points sent" apart from an empty list.
        val bulletPoints = jsonObject.getArray(Keys.BULLET_POINTS)?.toStrings()
        val isPlusContent = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
        return BulletPointsDto(bulletPoints, isPlusContent)
    }
}
