/*
 * Turns a page JSON object into a PageDto by reading three independent sections (metadata, topics
 * and children), each through its own injected sub-parser. The three reads don't depend on each
 * other, so their order doesn't matter. A missing section leaves that field null instead of
 * failing the whole page.
 */
package ch.blick.news.news.data.page.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.dto.MetadataDto
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.news.data.parser.page.MetadataDtoParser
import ch.blick.news.widgets.data.dto.WidgetDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PageDtoParser(
    private val metadataDtoParser: MetadataDtoParser,
    private val pageTopicDtoParser: PageTopicDtoParser,
    private val widgetDtosParser: WidgetDtosParser
) {

    companion object Keys {
        private const val TOPICS = "topics"
        private const val METADATA = "metadata"
        private const val CHILDREN = "children"
    }

    @VisibleForTesting
    fun parseMetadata(jsonObject: JsonObject): MetadataDto? {
        return jsonObject
            .getObject(METADATA)
            ?.let(metadataDtoParser::parse)
    }

    @VisibleForTesting
    fun parseTopics(jsonObject: JsonObject): List<PageDto.TopicDto>? {
        // Null when there is no topics array; otherwise each element becomes one TopicDto, in
        // array order.
        return jsonObject
            .getArray(TOPICS)
            ?.toJsonObjects()
            ?.map(pageTopicDtoParser::parseTopic)
    }

    @VisibleForTesting
    fun parseWidgets(jsonObject: JsonObject): List<WidgetDto>? {
        // Null only when the children array is absent. A present array always yields a list, which
        // is empty if none of its children produce a widget.
        return getChildren(jsonObject)?.let { children ->
            widgetDtosParser.parseWidgets(children)
        }
    }

    @VisibleForTesting
    fun getChildren(jsonObject: JsonObject): JsonArray? {
        return jsonObject.getArray(CHILDREN)
    }

    /**
     * Entry point for a whole page; the helpers above are marked VisibleForTesting so tests can
     * check each section on its own.
     */
    fun parsePage(jsonObject: JsonObject): PageDto {
        return PageDto(
            metadataDto = parseMetadata(jsonObject),
            topicDtos = parseTopics(jsonObject),
            widgetDtos = parseWidgets(jsonObject)
        )
    }

}
