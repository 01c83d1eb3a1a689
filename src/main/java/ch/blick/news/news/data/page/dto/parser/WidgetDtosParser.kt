/*
 * Flattens a page's children array into a single list of widget DTOs. Each element's kind array is
 * compared with the LayoutKind lists. Layout containers are not widgets themselves, so their
 * content array is parsed recursively. Any other element becomes at most one widget through the
 * kind parser and the parser factory. parseWidgets and parseWidgetList call each other, so JSON
 * nesting depth sets recursion depth, and the result keeps the document order of the leaf widgets.
 */
package ch.blick.news.news.data.page.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetKindParser
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class WidgetDtosParser(
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser
) {

    companion object Keys {
        private const val KIND = "kind"
        private const val CONTENT = "content"
    }

    /**
     * Null when the element has no kind array, which sends it to the single-widget branch.
     */
    private fun parseKinds(jsonObject: JsonObject): List<String>? {
        return jsonObject.getArray(KIND)?.toStrings()
    }

    /**
     * Each step can return null: an unrecognised kind, a kind with no parser, or a failed parse
     * all drop the element. The whole element, not just its content, goes to the chosen parser.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        return jsonObject
            .let(widgetKindParser::parseWidgetKind)
            ?.let(widgetDtoParserFactory::getParser)
            ?.parse(jsonObject)
    }

    fun parseWidgets(widgetModelsJsonArray: JsonArray): List<WidgetDto> {
        return widgetModelsJsonArray
            .toJsonObjects()
            .flatMap(::parseWidgetList)
    }

    @VisibleForTesting
    fun parseWidgetList(jsonObject: JsonObject): List<WidgetDto> {
        // Matching uses list equality, so the kind must equal a LayoutKind list exactly and in
        // order. For example, [layout, column] matches LAYOUT_COLUMN, while [layout, column,
        // extra], [column, layout] or a null kind falls to the else branch.
        return when (parseKinds(jsonObject)) {
            // Include
            LayoutKind.LAYOUT_ARTICLE_MAIN_CONTENT.value,
            LayoutKind.LAYOUT_ARTICLE_SUB_CONTENT.value,
            LayoutKind.LAYOUT_COLUMN.value,
            LayoutKind.LAYOUT_COLUMN_ARTICLE_CONTENT.value,
            LayoutKind.LAYOUT_COLUMN_ARTICLE_SUB_CONTENT.value,
            LayoutKind.LAYOUT_COLUMN_SECTION_CONTENT.value,
            LayoutKind.LAYOUT_ITEM.value,
            LayoutKind.LAYOUT_MULTI_LINE.value,
            LayoutKind.LAYOUT_MULTI_LINE_ARTICLE.value,
            LayoutKind.LAYOUT_MULTI_LINE_DEFAULT.value,
            LayoutKind.LAYOUT_MULTI_LINE_SECTION.value,
            LayoutKind.WIDGET_BODY.value -> {
                // A container without content contributes nothing instead of failing.
                parseWidgets(jsonObject.getArray(CONTENT) ?: JsonArray())
            }
            else -> {
                // Wraps the optional widget so flatMap can merge it: one widget gives a
                // one-element list, null gives an empty one.
                parseWidget(jsonObject)?.let(::listOf) ?: emptyList()
            }
        }
    }

    /**
     * Kind arrays that mark a pure container whose content holds the real widgets; each value is
     * compared as a whole ordered list.
     */
    enum class LayoutKind(val value: List<String>) {
        LAYOUT_ARTICLE_MAIN_CONTENT(listOf("article-main-content")),
        LAYOUT_ARTICLE_SUB_CONTENT(listOf("article-sub-content")),
        LAYOUT_COLUMN(listOf("layout", "column")),
        LAYOUT_COLUMN_ARTICLE_CONTENT(listOf("layout", "column", "article-content")),
        LAYOUT_COLUMN_ARTICLE_SUB_CONTENT(listOf("layout", "column", "article-sub-content")),
        LAYOUT_COLUMN_SECTION_CONTENT(listOf("layout", "column", "section-content")),
        LAYOUT_ITEM(listOf("layout", "item")),
        LAYOUT_MULTI_LINE(listOf("layout", "multi-line")),
        LAYOUT_MULTI_LINE_ARTICLE(listOf("layout", "multi-line", "article")),
        LAYOUT_MULTI_LINE_DEFAULT(listOf("layout", "multi-line", "default")),
        LAYOUT_MULTI_LINE_SECTION(listOf("layout", "multi-line", "section")),
        WIDGET_BODY(listOf("widget", "body"))
    }

}
