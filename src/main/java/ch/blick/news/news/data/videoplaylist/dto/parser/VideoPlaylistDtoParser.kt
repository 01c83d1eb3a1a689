/*
 * Reads a playlist from the service's JSON, where the first object in the top-level children array
 * holds the title and an items array. Each item is parsed by TeaserStandardDtoParser. Missing
 * pieces become nulls rather than errors, so checking them is left to the mapper.
 */
package ch.blick.news.news.data.videoplaylist.dto.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.news.data.videoplaylist.dto.VideoPlaylistDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardDto
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardDtoParser
import com.google.gson.JsonObject

class VideoPlaylistDtoParser(
    private val teaserStandardDtoParser: TeaserStandardDtoParser
) {

    @VisibleForTesting
    fun getFirstChild(jsonObject: JsonObject): JsonObject? {
        // Null when children is missing or yields no objects; any later children are ignored.
        return jsonObject.getArray(Keys.CHILDREN)
            ?.toJsonObjects()?.firstOrNull()
    }

    fun parseDto(jsonObject: JsonObject): VideoPlaylistDto {
        // Without a first child both fields stay null, so a DTO is still returned and the mapping
        // step later rejects it.
        val videoPlaylistObject = getFirstChild(jsonObject)
        return VideoPlaylistDto(
            videoPlaylistObject?.let(::parseItems),
            videoPlaylistObject?.let(::parseTitle)
        )
    }

    @VisibleForTesting
    fun parseItems(jsonObject: JsonObject): List<TeaserStandardDto>? {
        return jsonObject.getArray(Keys.ITEMS)
            ?.toJsonObjects()
            ?.map(teaserStandardDtoParser::parse)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    companion object Keys {
        private const val TITLE = "title"
        private const val ITEMS = "items"
        private const val CHILDREN = "children"
    }
}
