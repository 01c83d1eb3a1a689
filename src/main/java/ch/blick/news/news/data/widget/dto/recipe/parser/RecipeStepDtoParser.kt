/*
 * Parses a JSON object into a RecipeStepDto. It takes the isPlusContent flag as
 * isSubscriptionRequired and turns each object under content into a child widget. parse iterates
 * the content array through parseItem. parseItem first determines the element's kind with
 * WidgetKindParser, then delegates to whatever parser WidgetDtoParserFactory returns for that
 * kind.
 */
package ch.blick.news.news.data.widget.dto.recipe.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.recipe.RecipeStepDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonObject

class RecipeStepDtoParser internal constructor(
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): RecipeStepDto {
        val isPlusContent = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
        // When getArray yields null, the widget list is null rather than empty.
        val arrayJsonObjects = jsonObject.getArray(Keys.CONTENT)?.toJsonObjects()
        // Elements with an unknown kind or no parser are skipped, so two elements with one unknown
        // kind give one widget.
        val drawerItems = arrayJsonObjects?.mapNotNull(::parseItem)
        return RecipeStepDto(
            isSubscriptionRequired = isPlusContent,
            widgetDtos = drawerItems,
        )
    }

    private fun parseItem(jsonObject: JsonObject): WidgetDto? {
        val widgetKind = widgetKindParser.parseWidgetKind(jsonObject)
        // If no kind is found, the element yields null and is skipped.
        return widgetKind?.let {
            val parser = widgetDtoParserFactory.getParser(widgetKind)
            // Null results from a missing parser are discarded by mapNotNull in parse.
            parser?.parse(jsonObject)
        }
    }

    /**
     * These are the JSON field names used by parse.
     */
    companion object Keys {
        internal const val IS_PLUS_CONTENT = "isPlusContent"
        internal const val CONTENT = "content"
    }
}
