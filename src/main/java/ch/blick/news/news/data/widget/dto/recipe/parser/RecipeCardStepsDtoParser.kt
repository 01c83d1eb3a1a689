/*
 * Builds a RecipeCardStepsDto from a JSON object. The isPlusContent flag becomes
 * isSubscriptionRequired, and every object under content is parsed as a nested widget. parse walks
 * the content array and sends each element to parseItem. parseItem resolves the element's kind
 * through WidgetKindParser, then looks up the matching parser in WidgetDtoParserFactory.
 */
package ch.blick.news.news.data.widget.dto.recipe.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.recipe.RecipeCardStepsDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonObject

class RecipeCardStepsDtoParser internal constructor(
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): RecipeCardStepsDto {
        val isPlusContent = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
        // If the content array is absent, getArray yields null, and the steps list stays null
        // instead of becoming empty.
        val arrayJsonObjects = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()
        // Unparseable elements are removed, so the result can be shorter than the array: four
        // elements with two unknown kinds give two widgets.
        val drawerItems = arrayJsonObjects?.mapNotNull(::parseItem)
        return RecipeCardStepsDto(
            isSubscriptionRequired = isPlusContent,
            widgetDtos = drawerItems,
        )
    }

    private fun parseItem(jsonObject: JsonObject): WidgetDto? {
        val widgetKind = widgetKindParser.parseWidgetKind(jsonObject)
        // An element whose kind cannot be determined returns null and never reaches the factory.
        return widgetKind?.let {
            val parser = widgetDtoParserFactory.getParser(widgetKind)
            // A kind without a registered parser gives null here, which mapNotNull filters out.
            parser?.parse(jsonObject)
        }
    }

    /**
     * These are the JSON keys read by parse.
     */
    companion object Keys {
        internal const val IS_PLUS_CONTENT = "isPlusContent"
        internal const val CONTENT = "content"
    }
}
