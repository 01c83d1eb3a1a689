/*
 * Builds a RecipeCardIngredientsDto from a JSON object. The isPlusContent flag is copied into
 * isSubscriptionRequired, and each object in the content array is parsed as a child widget. parse
 * runs the flow and passes each element to parseItem. parseItem asks WidgetKindParser for the
 * element's kind, then asks WidgetDtoParserFactory for a parser matching that kind.
 */
package ch.blick.news.news.data.widget.dto.recipe.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.recipe.RecipeCardIngredientsDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonObject

class RecipeCardIngredientsDtoParser internal constructor(
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): RecipeCardIngredientsDto {
        val isPlusContent = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
        // When getArray yields null, the chain stays null, so widgetDtos ends up null rather than
        // an empty list.
        val arrayJsonObjects = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()
        // Elements that cannot be parsed are dropped, so three array elements with one unknown
        // kind give two widgets.
        val drawerItems = arrayJsonObjects?.mapNotNull(::parseItem)
        return RecipeCardIngredientsDto(
            isSubscriptionRequired = isPlusContent,
            widgetDtos = drawerItems,
        )
    }

    private fun parseItem(jsonObject: JsonObject): WidgetDto? {
        val widgetKind = widgetKindParser.parseWidgetKind(jsonObject)
        // A null kind stops here, so the element is skipped without querying the factory.
        return widgetKind?.let {
            val parser = widgetDtoParserFactory.getParser(widgetKind)
            // This is null when the factory has no parser for the kind, and mapNotNull in parse
            // then drops the element.
            parser?.parse(jsonObject)
        }
    }

    /**
     * These are the JSON field names that parse reads from the incoming object.
     */
    companion object Keys {
        internal const val IS_PLUS_CONTENT = "isPlusContent"
        internal const val CONTENT = "content"
    }
}
