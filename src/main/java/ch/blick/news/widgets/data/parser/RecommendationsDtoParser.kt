/*
 * Maps a recommendations widget JSON object to a RecommendationsDto. parse hands each field to its
 * own public helper, so tests can check the id and title reads apart from the whole DTO.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.RecommendationsDto
import com.google.gson.JsonObject

class RecommendationsDtoParser : WidgetDtoParser {

    companion object Keys {
        const val id = "id"
        const val title = "title"
    }

    override fun parse(jsonObject: JsonObject) = RecommendationsDto(
        id = parseId(jsonObject),
        title = parseTitle(jsonObject)
    )

    @VisibleForTesting
    fun parseId(jsonObject: JsonObject) = jsonObject.getString(Keys.id)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject) = jsonObject.getString(Keys.title)
}
