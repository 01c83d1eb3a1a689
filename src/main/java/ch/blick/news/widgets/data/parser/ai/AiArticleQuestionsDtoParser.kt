/*
 * Builds an AiArticleQuestionsDto from a widget's JSON by reading the plus-content flag and the
 * title through two helpers and passing both on unchanged.
 */
package ch.blick.news.widgets.data.parser.ai

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ai.AiArticleQuestionsDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class AiArticleQuestionsDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): AiArticleQuestionsDto {
        val isPlusContent = parsePlusContent(jsonObject)
        val title = parseTitle(jsonObject)
        // isPlusContent becomes isSubscriptionRequired, and both values stay nullable.
        return AiArticleQuestionsDto(
            isSubscriptionRequired = isPlusContent,
            title = title
        )
    }

    @VisibleForTesting
    internal fun parsePlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    @VisibleForTesting
    internal fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    /**
     * The companion is named Keys, so Keys.TITLE and Keys.IS_PLUS_CONTENT above resolve to these
     * constants.
     */
    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val TITLE = "title"
    }
}
