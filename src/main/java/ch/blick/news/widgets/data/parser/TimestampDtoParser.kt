/*
 * Builds a TimestampDto from a widget's plus-content flag and two nested date objects. Each date
 * object is handed to the injected DateDtoParser.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.widgets.data.dto.TimestampDto
import ch.blick.news.widgets.data.parser.common.DateDtoParser
import com.google.gson.JsonObject

class TimestampDtoParser(private val dateDtoParser: DateDtoParser) : WidgetDtoParser {

    companion object Keys {

        const val IsPlusContent = "isPlusContent"
        /**
         * The constant names differ from the JSON keys they hold: PublishedAt reads
         * "publishedDate" and UpdatedAt reads "updatedDate".
         */
        const val PublishedAt = "publishedDate"
        const val UpdatedAt = "updatedDate"
    }

    override fun parse(jsonObject: JsonObject): TimestampDto {
        val isPlusContent = jsonObject.getBoolean(Keys.IsPlusContent)
        // The two dates are parsed independently, so a missing object leaves only its own field
        // null.
        val publishedDate = jsonObject.getObject(Keys.PublishedAt)
            ?.let { dateDtoParser.parse(it) }
        val updatedDate = jsonObject.getObject(Keys.UpdatedAt)
            ?.let { dateDtoParser.parse(it) }

        return TimestampDto(
            isSubscriptionRequired = isPlusContent,
            publishedAt = publishedDate,
            updatedAt = updatedDate,
        )
    }
}
