/*
 * Builds an EmbeddedContentDto by reading each field of one widget object straight from its key.
 * Only the height needs a helper, because it chooses between two keys.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.getValidUrl
import ch.blick.news.widgets.data.dto.EmbeddedContentDto
import com.google.gson.JsonObject

class EmbeddedContentDtoParser : WidgetDtoParser {
    override fun parse(jsonObject: JsonObject): EmbeddedContentDto =
        EmbeddedContentDto(
            htmlCode = jsonObject.getString(keys.htmlCode),
            isSubscriptionRequired = jsonObject.getBoolean(keys.isPlusContent),
            maxHeight = parseMaxHeight(jsonObject),
            url = jsonObject.getValidUrl(keys.url),
            withSSO = jsonObject.getBoolean(keys.withSSO),
        )
    /**
     * The mobile height wins, and max-height is read only when max-height-mobile gives null. With
     * 300 and 500 the result is 300, and with only max-height set to 500 it is 500. A mobile value
     * of 0 is not null, so it is kept.
     */
    @VisibleForTesting
    fun parseMaxHeight(jsonObject: JsonObject): Int? =
        jsonObject.getInteger(keys.maxHeightMobile) ?: jsonObject.getInteger(keys.maxHeight)

    private companion object {
        private val keys = Keys()
    }
    private class Keys {
        val htmlCode = "htmlCode"
        val maxHeight = "max-height"
        val maxHeightMobile = "max-height-mobile"
        val isPlusContent = "isPlusContent"
        val url = "url"
        val withSSO = "withSSO"
    }
}
