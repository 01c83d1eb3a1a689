/*
 * Builds an AiArticleSummaryDto from a widget's JSON. parse reads the plus-content flag, the
 * summary text and the title through one helper each and passes them by name to the DTO.
 */
package ch.blick.news.widgets.data.parser.ai

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ai.AiArticleSummaryDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class AiArticleSummaryDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): AiArticleSummaryDto {
        val isPlusContent = parsePlusContent(jsonObject)
        val text = parseText(jsonObject)
        val title = parseTitle(jsonObject)
        // As in the other widget parsers, the JSON flag isPlusContent feeds
        // isSubscriptionRequired.
        return AiArticleSummaryDto(
            isSubscriptionRequired = isPlusContent,
            text = text,
            title = title
        )
    }

    @VisibleForTesting
    internal fun parsePlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    @VisibleForTesting
    internal fun parseText(jsonObject: JsonObject): String? {
        // Text and title are read independently, so either may be null while the other has a
        // value.
        return jsonObject.getString(Keys.TEXT)
    }

    @VisibleForTesting
    internal fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val TEXT = "text"
        const val TITLE = "title"
    }
}
