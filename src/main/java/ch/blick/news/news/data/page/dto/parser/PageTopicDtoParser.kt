/*
 * Reads one topic entry of a page, pairing an optional link, which the injected LinkDtoParser
 * builds, with an optional text string. Neither value is required, so a topic missing both still
 * yields a TopicDto.
 */
package ch.blick.news.news.data.page.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class PageTopicDtoParser(private val linkDtoParser: LinkDtoParser) {

    companion object {
        private const val LINK: String = "link"
        private const val TEXT: String = "text"
    }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? {
        // Null when there is no link object, so the link parser is only called with an existing
        // object.
        return jsonObject.getObject(LINK)
            ?.let(linkDtoParser::parse)
    }

    @VisibleForTesting
    fun parseText(jsonObject: JsonObject): String? {
        return jsonObject.getString(TEXT)
    }

    fun parseTopic(jsonObject: JsonObject): PageDto.TopicDto {
        // Arguments are positional: link first, then text.
        return PageDto.TopicDto(
            parseLink(jsonObject),
            parseText(jsonObject)
        )
    }

}
