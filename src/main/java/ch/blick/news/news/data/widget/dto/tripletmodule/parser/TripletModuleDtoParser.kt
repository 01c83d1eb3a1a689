/*
 * Turns a triplet-module JSON object into a TripletModuleDto built from its accent color, title,
 * link and items. Each item is sent back through WidgetKindParser and WidgetDtoParserFactory, so
 * any registered widget kind can be nested, while the link goes to LinkDtoParser. The parser keeps
 * no state of its own.
 */
package ch.blick.news.news.data.widget.dto.tripletmodule.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.tripletmodule.TripletModuleDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class TripletModuleDtoParser(
    private val linkDtoParser: LinkDtoParser,
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser
) : WidgetDtoParser {

    /**
     * Any null along this chain, such as an unreadable kind, makes the result null, and getItems
     * then skips that entry.
     */
    private fun parseWidget(jsonObject: JsonObject) =
        widgetKindParser.parseWidgetKind(jsonObject)
            ?.let(widgetDtoParserFactory::getParser)
            ?.parse(jsonObject)

    @VisibleForTesting
    fun getAccentColor(jsonObject: JsonObject) =
        jsonObject.getString(PROPERTY_ACCENT_COLOR)

    override fun parse(jsonObject: JsonObject) =
        TripletModuleDto(
            accentColor = getAccentColor(jsonObject),
            itemDtos = getItems(jsonObject),
            linkDto = getLink(jsonObject),
            title = getTitle(jsonObject)
        )

    /**
     * Null when getArray gives null; otherwise only entries that parsed are kept, so the list can
     * be shorter than the JSON array or empty.
     */
    @VisibleForTesting
    fun getItems(jsonObject: JsonObject) = jsonObject.getArray(PROPERTY_ITEMS)
        ?.toJsonObjects()
        ?.mapNotNull(::parseWidget)

    @VisibleForTesting
    fun getLink(jsonObject: JsonObject) =
        jsonObject.getObject(PROPERTY_LINK)?.let(linkDtoParser::parse)

    @VisibleForTesting
    fun getTitle(jsonObject: JsonObject) =
        jsonObject.getString(PROPERTY_TITLE)

    /**
     * JSON property names read from the module object; changing one changes which field the parser
     * looks up.
     */
    companion object {
        private const val PROPERTY_ACCENT_COLOR = "accentColor"
        private const val PROPERTY_ITEMS = "items"
        private const val PROPERTY_LINK = "link"
        private const val PROPERTY_TITLE = "title"
    }
}
