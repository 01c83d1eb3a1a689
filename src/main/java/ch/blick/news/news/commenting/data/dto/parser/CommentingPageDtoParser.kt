/*
 * Builds one CommentingPageDto from a page's JSON object. The comment list comes from the injected
 * CommentDtosParser, and the comment total and page total are read as integers under fixed field
 * names. The three reads do not depend on each other, and each one may come back null.
 */
package ch.blick.news.news.commenting.data.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.news.commenting.data.dto.CommentDto
import ch.blick.news.news.commenting.data.dto.CommentingPageDto
import com.google.gson.JsonObject

class CommentingPageDtoParser(private val commentDtosParser: CommentDtosParser) {

    fun parsePage(jsonObject: JsonObject): CommentingPageDto {
        return CommentingPageDto(
            parseComments(jsonObject),
            parseCommentsCount(jsonObject),
            parseTotalPages(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseComments(jsonObject: JsonObject): List<CommentDto>? {
        return commentDtosParser.parseComments(jsonObject)
    }

    @VisibleForTesting
    fun parseCommentsCount(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(NUMBER_OF_COMMENTS)
    }

    @VisibleForTesting
    fun parseTotalPages(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(TOTAL_PAGES)
    }

    /**
     * These field names are private, so only this parser reads them from the page object.
     */
    companion object Keys {
        private const val NUMBER_OF_COMMENTS = "number_of_comments"
        private const val TOTAL_PAGES = "total_pages"
    }
}
