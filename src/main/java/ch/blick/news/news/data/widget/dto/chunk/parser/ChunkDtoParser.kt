/*
 * Reads a chunk JSON object into a ChunkDto, one field per key. Every nested widget goes through
 * parseWidget, which determines the widget kind, asks the factory for a matching parser and
 * delegates to it. An unknown kind, or a kind without a parser, yields null for that widget.
 * Personalization and the section header are delegated to their own parsers, and the subscription
 * flag is read as a nullable boolean.
 */
package ch.blick.news.news.data.widget.dto.chunk.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.chunk.ChunkDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.SectionHeaderDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.SectionHeaderDtoParser
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import ch.blick.news.widgets.data.parser.common.PersonalizationDtoParser
import com.google.gson.JsonObject

/**
 * Parses a chunk JSON object into a [ChunkDto].
 */
internal class ChunkDtoParser internal constructor(
    private val personalizationDtoParser: PersonalizationDtoParser,
    private val sectionHeaderDtoParser: SectionHeaderDtoParser,
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {
    /**
     * JSON member names of a chunk. SUBSCRIPTION_REQUIRED reads the "isPlusContent" member.
     */
    companion object {
        object Keys {
            const val COMMERCIAL_ITEM = "commercialItem"
            const val EMBEDDED_ITEM = "embeddedItem"
            const val ITEMS = "items"
            const val MAIN_ITEM = "mainItem"
            const val PERSONALIZATION = "personalization"
            const val SUBSCRIPTION_REQUIRED = "isPlusContent"
        }
    }

    /**
     * Returns null when no kind can be determined or the factory has no parser for it, so
     * unsupported widgets are skipped instead of throwing.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        val widgetKind = widgetKindParser.parseWidgetKind(jsonObject = jsonObject)
        return widgetKind?.let(widgetDtoParserFactory::getParser)?.parse(jsonObject = jsonObject)
    }

    @VisibleForTesting
    fun parseCommercialItem(jsonObject: JsonObject): WidgetDto? {
        // Without a commercialItem object there is no commercial widget, and the mapper then adds
        // items unchanged.
        val commercialItem = jsonObject.getObject(member = Keys.COMMERCIAL_ITEM) ?: return null
        return parseWidget(jsonObject = commercialItem)
    }

    /**
     * Each field is parsed independently from the same object. An absent part stays null, and the
     * mapper decides how missing parts are handled.
     */
    override fun parse(jsonObject: JsonObject): ChunkDto = ChunkDto(
        commercialWidgetDto = parseCommercialItem(jsonObject = jsonObject),
        embeddedWidgetDto = parseEmbeddedItem(jsonObject = jsonObject),
        isSubscriptionRequired = parsePlusContentFlag(jsonObject = jsonObject),
        itemWidgetDtos = parseItems(jsonObject = jsonObject),
        mainWidgetDto = parseMainItem(jsonObject = jsonObject),
        personalizationDto = parsePersonalization(jsonObject = jsonObject),
        sectionHeaderDto = parseSectionHeader(jsonObject = jsonObject),
    )

    @VisibleForTesting
    fun parseEmbeddedItem(jsonObject: JsonObject): WidgetDto? {
        val widget = jsonObject.getObject(member = Keys.EMBEDDED_ITEM) ?: return null
        return parseWidget(jsonObject = widget)
    }

    /**
     * Null when the flag is absent. It passes unchanged into ForcedValues as the chunk's
     * subscription flag.
     */
    @VisibleForTesting
    fun parsePlusContentFlag(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(member = Keys.SUBSCRIPTION_REQUIRED)

    /**
     * mapNotNull drops entries that parseWidget cannot handle, so the list can be shorter than the
     * JSON array or even empty. An empty list is later rejected by requireItemWidgets.
     */
    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject) = jsonObject
        .getArray(member = Keys.ITEMS)
        ?.toJsonObjects()
        ?.mapNotNull(::parseWidget)

    @VisibleForTesting
    fun parseMainItem(jsonObject: JsonObject): WidgetDto? {
        val mainItem = jsonObject.getObject(member = Keys.MAIN_ITEM) ?: return null
        return parseWidget(jsonObject = mainItem)
    }

    /**
     * Personalization is parsed only when its object is present; otherwise the chunk has none.
     */
    @VisibleForTesting
    fun parsePersonalization(jsonObject: JsonObject) = jsonObject.getObject(member = Keys.PERSONALIZATION)?.let(personalizationDtoParser::parse)

    /**
     * The whole chunk object is passed rather than a nested member, so the header parser picks out
     * its own fields.
     */
    @VisibleForTesting
    fun parseSectionHeader(jsonObject: JsonObject): SectionHeaderDto? = sectionHeaderDtoParser.parse(jsonObject = jsonObject)
}
