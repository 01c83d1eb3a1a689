/*
 * Parses a commenting-section widget into a CommentingSectionDto. It looks up three nested
 * objects, "ad", "commenting" and "toplist", and hands each one to its own parser. Any of these
 * objects may be absent, and an absent one simply leaves its field null.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.widgets.data.dto.CommentingSectionDto
import ch.blick.news.widgets.data.dto.TopListDto
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.parser.ad.AdRingierDtoParser
import com.google.gson.JsonObject

class CommentingSectionDtoParser(
    private val adRingierDtoParser: AdRingierDtoParser,
    private val commentingSectionCommentingDtoParser: CommentingSectionCommentingDtoParser,
    private val topListDtoParser: TopListDtoParser
) : WidgetDtoParser {

    @VisibleForTesting
    fun parseAd(jsonObject: JsonObject): AdRingierDto? {
        // The lambda parameter shadows the outer jsonObject, so the nested "ad" object, not the
        // whole widget, reaches AdRingierDtoParser.
        return jsonObject.getObject(Keys.AD)?.let { jsonObject ->
            adRingierDtoParser.parse(jsonObject)
        }
    }

    @VisibleForTesting
    fun parseCommenting(jsonObject: JsonObject): CommentingSectionDto.CommentingDto? {
        return jsonObject.getObject(Keys.COMMENTING)?.let { jsonObject ->
            commentingSectionCommentingDtoParser.parse(jsonObject)
        }
    }

    /**
     * The three lookups do not depend on each other, so a section with only a top list still
     * yields a DTO with null ad and commenting.
     */
    override fun parse(jsonObject: JsonObject): CommentingSectionDto {
        return CommentingSectionDto(
            adRingierDto = parseAd(jsonObject),
            commentingDto = parseCommenting(jsonObject),
            topListDto = parseTopList(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseTopList(jsonObject: JsonObject): TopListDto? {
        return jsonObject.getObject(Keys.TOP_LIST)?.let { jsonObject ->
            topListDtoParser.parse(jsonObject)
        }
    }

    companion object Keys {
        const val AD = "ad"
        const val COMMENTING = "commenting"
        /**
         * The key is all lowercase, "toplist", unlike the camel-case keys in the other parsers.
         */
        const val TOP_LIST = "toplist"
    }
}
