/*
 * Turns a tabs widget JSON object into a TabsDto that holds the initial tab index and a list of
 * tabs, each with a name, a type and its widgets. The widgets in a tab's content are walked
 * recursively by parseWidgets and parseWidgetList. A layout container, recognised by its kind
 * array, is replaced by the widgets of its own content. Any other object goes through the kind
 * parser and then the parser factory, and an object is dropped if either lookup yields nothing.
 */
package ch.blick.news.news.data.widget.dto.tabs.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.news.data.widget.dto.tabs.TabsDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class TabsDtoParser(
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser,
) : WidgetDtoParser {

    companion object Keys {
        object TabKeys {
            const val KIND = "kind"
            const val CONTENT = "content"
            const val INITIAL_TAB_INDEX = "initialTabIndex"
            const val NAME = "name"
            const val TYPE = "type"
        }
    }

    /**
     * The second TabsDto argument is always null here. A missing content array gives a null tab
     * list, not an empty one.
     */
    override fun parse(jsonObject: JsonObject) =
        TabsDto(
            jsonObject.getInteger(TabKeys.INITIAL_TAB_INDEX),
            null,
            jsonObject.getArray(TabKeys.CONTENT)?.toJsonObjects()?.map { parseTab(it) },
        )

    /**
     * A tab without a content array gets null widgetDtos, while an empty array gives an empty
     * list.
     */
    @VisibleForTesting
    fun parseTab(jsonObject: JsonObject) = TabsDto.TabDto(
        name = jsonObject.getString(TabKeys.NAME),
        type = jsonObject.getString(TabKeys.TYPE),
        widgetDtos = jsonObject.getArray(TabKeys.CONTENT)?.let { parseWidgets(it) },
    )

    // Layout containers are flattened into the widgets of their content
    @VisibleForTesting
    fun parseWidgetList(jsonObject: JsonObject): List<WidgetDto> = when (parseKind(jsonObject)) {
        // These branches use list equality, so the kind must match element for element and in
        // order: ["layout","column"] matches, but ["column","layout"] or ["layout","column","x"]
        // falls to else. Flattening recurses, so containers nested at any depth are unwrapped, and
        // a container without content contributes nothing.
        LayoutKind.LAYOUT_COLUMN.value,
        LayoutKind.LAYOUT_COLUMN_ARTICLE_CONTENT.value,
        LayoutKind.LAYOUT_COLUMN_ARTICLE_SUB_CONTENT.value,
        LayoutKind.LAYOUT_COLUMN_SECTION_CONTENT.value,
        LayoutKind.LAYOUT_ITEM.value,
        LayoutKind.LAYOUT_MULTI_LINE.value,
        LayoutKind.LAYOUT_MULTI_LINE_ARTICLE.value,
        LayoutKind.LAYOUT_MULTI_LINE_DEFAULT.value,
        LayoutKind.WIDGET_BODY.value,
        -> jsonObject.getArray(TabKeys.CONTENT).let { parseWidgets(it ?: JsonArray()) }

        else -> parseWidget(jsonObject)?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Null when the kind array is absent, and null equals no LayoutKind value, so such objects
     * take the else branch.
     */
    private fun parseKind(jsonObject: JsonObject) = jsonObject.getArray(TabKeys.KIND)?.toStrings()

    /**
     * Null when the kind is not recognised or no parser is registered for it. The caller then
     * turns this into an empty list, so the widget is skipped.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        val widgetKind = widgetKindParser.parseWidgetKind(jsonObject) ?: return null
        val parser = widgetDtoParserFactory.getParser(widgetKind) ?: return null
        return parser.parse(jsonObject)
    }

    /**
     * Mutually recursive with parseWidgetList. flatMap concatenates each element's widgets in
     * array order.
     */
    private fun parseWidgets(widgetDtosJsonArray: JsonArray): List<WidgetDto> =
        widgetDtosJsonArray.toJsonObjects().flatMap { parseWidgetList(it) }

    enum class LayoutKind(val value: List<String>) {
        LAYOUT_COLUMN(listOf("layout", "column")),
        LAYOUT_COLUMN_ARTICLE_CONTENT(listOf("layout", "column", "article-content")),
        LAYOUT_COLUMN_ARTICLE_SUB_CONTENT(listOf("layout", "column", "article-sub-content")),
        LAYOUT_COLUMN_SECTION_CONTENT(listOf("layout", "column", "section-content")),
        LAYOUT_ITEM(listOf("layout", "item")),
        LAYOUT_MULTI_LINE(listOf("layout", "multi-line")),
        LAYOUT_MULTI_LINE_ARTICLE(listOf("layout", "multi-line", "article")),
        LAYOUT_MULTI_LINE_DEFAULT(listOf("layout", "multi-line", "default")),
        WIDGET_BODY(listOf("widget", "body")),
    }
}
