/*
 * Turns a sectional widget's JSON object into a SectionalDto holding the plus-content flag, a list
 * of child widgets, an optional main widget and a section header. Each child is parsed in two
 * steps. First its widget kind is read with widgetKindParser. Then the object goes to whatever
 * parser widgetDtoParserFactory supplies for that kind. So this parser recurses through the same
 * WidgetDtoParser contract it implements.
 */
package ch.blick.news.news.data.widget.dto.sectional.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.sectional.SectionalDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonObject

internal class SectionalDtoParser(
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): SectionalDto = SectionalDto(
        isSubscriptionRequired = parseIsPlusContent(jsonObject),
        itemDtos = parseItems(jsonObject),
        mainItemDto = parseMainItem(jsonObject),
        sectionHeaderDto = parseSectionHeader(jsonObject),
    )

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(IS_PLUS_CONTENT)

    /**
     * A missing items array gives null. Children whose kind or parser cannot be resolved are
     * dropped, so unknown entries shrink the list instead of failing the whole section.
     */
    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject): List<WidgetDto>? =
        jsonObject.getArray(ITEMS)?.toJsonObjects()?.mapNotNull(::parseWidget)

    @VisibleForTesting
    fun parseMainItem(jsonObject: JsonObject): WidgetDto? = jsonObject.getObject(MAIN_ITEM)?.let(::parseWidget)

    /**
     * The whole sectional object is passed, not a nested member, so finding the header data is
     * left entirely to sectionHeaderDtoParser.
     */
    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto? = sectionHeaderDtoParser.parse(jsonObject)

    // Resolves the widget kind first, then delegates to the parser registered for that kind.
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? =
        widgetKindParser.parseWidgetKind(jsonObject)?.let(widgetDtoParserFactory::getParser)?.let { dtoParser ->
            dtoParser.parse(jsonObject)
        }

    companion object {
        private const val IS_PLUS_CONTENT = "isPlusContent"
        private const val ITEMS = "items"
        private const val MAIN_ITEM = "mainItem"
    }
}
