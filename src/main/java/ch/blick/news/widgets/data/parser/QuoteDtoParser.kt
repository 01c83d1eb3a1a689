/*
 * Maps a quote widget JSON object to a QuoteDto that holds a subscription flag and two strings for
 * the quote text and its source.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.QuoteDto
import com.google.gson.JsonObject

class QuoteDtoParser : WidgetDtoParser {

    companion object Keys {
        /**
         * This key is the same one the podcast, polls and social parsers read for their
         * subscription flag.
         */
        const val isSubscriptionRequired = "isPlusContent"
        const val source = "source"
        const val text = "text"
    }

    override fun parse(jsonObject: JsonObject) = QuoteDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.isSubscriptionRequired),
        source = jsonObject.getString(Keys.source),
        text = jsonObject.getString(Keys.text)
    )
}
