/*
 * Maps a podcast widget JSON object to a PodcastPodigeeDto by reading one flag and one URL through
 * the shared JsonObject extension getters.
 */
package ch.blick.news.widgets.data.parser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getValidUrl
import ch.blick.news.widgets.data.dto.PodcastPodigeeDto
import com.google.gson.JsonObject

class PodcastPodigeeDtoParser : WidgetDtoParser {

    companion object Keys {
        /**
         * The Kotlin name differs from the JSON key it holds, and the quote, polls and social
         * parsers read their subscription flag from the same key.
         */
        const val isSubscriptionRequired = "isPlusContent"
        const val url = "url"
    }

    override fun parse(jsonObject: JsonObject) = PodcastPodigeeDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.isSubscriptionRequired),
        url = jsonObject.getValidUrl(Keys.url)
    )
}
