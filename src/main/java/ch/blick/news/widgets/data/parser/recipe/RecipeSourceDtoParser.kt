/*
 * Maps a recipe-source widget JSON object to a RecipeSourceDto, reading the "isPlusContent" flag
 * into isSubscriptionRequired and the "text" key into text; the class has no fields, so one
 * instance can parse any number of objects.
 */
package ch.blick.news.widgets.data.parser.recipe

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.recipe.RecipeSourceDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class RecipeSourceDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): RecipeSourceDto = RecipeSourceDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        text = jsonObject.getString(Keys.TEXT),
    )

    companion object Keys {
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val TEXT = "text"
    }
}
