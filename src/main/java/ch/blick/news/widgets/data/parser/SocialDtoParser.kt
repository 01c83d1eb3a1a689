/*
 * Maps a social embed widget to a SocialDto with a subscription flag, a URL and a widget kind. The
 * kind is not read from a key here; the injected WidgetKindParser works it out from the same whole
 * JSON object.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getValidUrl
import ch.blick.news.widgets.data.dto.SocialDto
import com.google.gson.JsonObject

class SocialDtoParser(
    private val widgetKindParser: WidgetKindParser
) : WidgetDtoParser {

    companion object Keys {
        const val isSubscriptionRequired = "isPlusContent"
        const val url = "url"
    }

    override fun parse(jsonObject: JsonObject) = SocialDto(
        isSubscriptionRequired = parseIsPlusContent(jsonObject),
        url = parseUrl(jsonObject),
        widgetKind = parseWidgetKind(jsonObject)
    )

    /**
     * The method is named after the JSON key, but its result fills the isSubscriptionRequired
     * property.
     */
    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.isSubscriptionRequired)

    @VisibleForTesting
    fun parseUrl(jsonObject: JsonObject) = jsonObject.getValidUrl(Keys.url)

    @VisibleForTesting
    fun parseWidgetKind(jsonObject: JsonObject) = widgetKindParser.parseWidgetKind(jsonObject)
}
