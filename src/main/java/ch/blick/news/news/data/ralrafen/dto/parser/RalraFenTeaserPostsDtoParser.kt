package ch.blick.news.news.data.ralrafen.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.ralrafen.dto.RalraFenTeaserPostsDto
import com.google.gson.JsonObject

/**
 * Parses a [RalraFenTeaserPostsDto] from JSON
 * Example of input:
 * {
 *   "refreshRate": 300000,
 *   "entries": [
 *     {
 *       "eTag": "1693233216000+0",
 *       "eventId": 148972,
 *       "id": 100126,
 *       "publishedAt": 1693233216000,
 *       "title": "«Die Angst ging um» US-Serienstar schwer verletzt"
 *     },
 *     ...
 *   ]
 * }
 */
class RalraFenTeaserPostsDtoParser {

    /**
     * refreshRate is read as Int here, while RalraFenPageDtoParser reads it as Long; the example
     * value 300000 fits either. A null entries array leaves posts null, not empty.
     */
    fun parseTeaserPosts(jsonObject: JsonObject): RalraFenTeaserPostsDto {
        return RalraFenTeaserPostsDto(
            refreshRate = jsonObject.getInteger(REFRESH_RATE),
            posts = jsonObject
                .getArray(ENTRIES)
                ?.toJsonObjects()
                ?.map { parsePost(it) },
        )
    }

    /**
     * Every entry object yields a Post and none is skipped. Each field is taken as the getter
     * returns it.
     */
    @VisibleForTesting
    fun parsePost(jsonObject: JsonObject) = RalraFenTeaserPostsDto.Post(
        eTag = jsonObject.getString(PostKeys.ETAG),
        eventId = jsonObject.getInteger(PostKeys.EVENT_ID),
        id = jsonObject.getInteger(PostKeys.ID),
        publishedAt = jsonObject.getLong(PostKeys.PUBLISHED_AT),
        title = jsonObject.getString(PostKeys.TITLE),
    )

    /**
     * Because the companion is named Keys, the constants can be used unqualified inside the class.
     */
    companion object Keys {
        const val REFRESH_RATE = "refreshRate"

        const val ENTRIES = "entries"

        object PostKeys {
            const val ETAG = "eTag"

            const val EVENT_ID = "eventId"

            const val ID = "id"

            const val PUBLISHED_AT = "publishedAt"

            const val TITLE = "title"
        }
    }
}
