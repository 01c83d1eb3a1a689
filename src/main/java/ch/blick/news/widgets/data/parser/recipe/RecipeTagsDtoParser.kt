/*
 * Maps a recipe-tags widget JSON object to a RecipeTagsDto, storing the "isPlusContent" flag as
 * isSubscriptionRequired.
 */
package ch.blick.news.widgets.data.parser.recipe

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.widgets.data.dto.recipe.RecipeTagsDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class RecipeTagsDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): RecipeTagsDto = RecipeTagsDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        tags = jsonObject.getArray(Keys.TAGS)?.toStrings(),
    )

    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val TAGS = "tags"
    }
}
