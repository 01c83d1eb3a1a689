/*
 * Builds an ArticleLeadDto from a JSON object. The "ad", "lead", "video" and "playlist" objects
 * and every entry of "body.content" are each parsed as a separate widget, and "layoutTemplate" is
 * copied as a raw string. Each child goes through parseWidget, which asks WidgetKindParser for the
 * kind and then uses the parser that WidgetDtoParserFactory supplies for it. Unresolvable children
 * become null instead of failing, and the template is checked only later by the mapper.
 */
package ch.blick.news.news.data.widget.dto.articleLead.parser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.widget.dto.articleLead.ArticleLeadDto
import ch.blick.news.news.data.widget.factory.WidgetDtoParserFactory
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.WidgetKindParser

import com.google.gson.JsonObject

class ArticleLeadDtoParser(
    private val widgetDtoParserFactory: WidgetDtoParserFactory,
    private val widgetKindParser: WidgetKindParser
) : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): ArticleLeadDto {
        return ArticleLeadDto(
            adRingierDto = parseAdWidget(jsonObject),
            bodyWidgetDtos = parseBodyWidgets(jsonObject),
            headLineLeadDto = parseLeadWidget(jsonObject),
            layoutTemplate = parseLayoutTemplate(jsonObject),
            videoPlayerDto = parseVideoWidget(jsonObject),
            videoPlaylistDto = parsePlaylistWidget(jsonObject)
        )
    }

    /**
     * Yields null when no kind is recognised or the factory has no parser for that kind; otherwise
     * it returns that parser's result unchanged.
     */
    private fun parseWidget(jsonObject: JsonObject): WidgetDto? {
        return widgetKindParser.parseWidgetKind(jsonObject)
            ?.let { kind -> widgetDtoParserFactory.getParser(kind)?.parse(jsonObject) }
    }

    @VisibleForTesting
    fun parseAdWidget(jsonObject: JsonObject): WidgetDto? {
        return jsonObject.getObject("ad")?.let(::parseWidget)
    }

    @VisibleForTesting
    fun parseLeadWidget(jsonObject: JsonObject): WidgetDto? {
        return jsonObject.getObject("lead")?.let(::parseWidget)
    }

    @VisibleForTesting
    fun parseVideoWidget(jsonObject: JsonObject): WidgetDto? {
        return jsonObject.getObject("video")?.let(::parseWidget)
    }

    @VisibleForTesting
    fun parsePlaylistWidget(jsonObject: JsonObject): WidgetDto? {
        return jsonObject.getObject("playlist")?.let(::parseWidget)
    }

    @VisibleForTesting
    fun parseBodyWidgets(jsonObject: JsonObject): List<WidgetDto>? {
        // A missing body object or content array gives a null list, while entries that parseWidget
        // cannot resolve are dropped; three entries with one unknown kind give a list of two.
        val widgets = jsonObject
            .getObject("body")
            ?.getArray("content")
            ?.toJsonObjects()
            ?.mapNotNull { parseWidget(it) }
        return widgets
    }

    @VisibleForTesting
    fun parseLayoutTemplate(jsonObject: JsonObject): String? {
        // Not validated here; ArticleLeadDtoMapper.parseBlockType decides whether the value is
        // accepted.
        return jsonObject.getString("layoutTemplate")
    }

    companion object
}
