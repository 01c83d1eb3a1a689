/*
 * Turns the media response object into a MediaDto and sits at the top of the parser tree. It reads
 * the scalar fields directly and hands each playlist element to PlaylistItemDtoParser, which
 * passes images, sources and tracks on to their own parsers. None of these parsers holds mutable
 * state, so one instance can be reused across calls.
 */
package ch.blick.news.seldato.data.media.datasource.remote.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.seldato.data.media.MediaDto
import com.google.gson.JsonObject

class MediaDtoParser(
    private val playlistItemDtoParser: PlaylistItemDtoParser
) {
    companion object Keys {
        private const val DESCRIPTION = "description"
        private const val FEED_INSTANCE_ID = "feed_instance_id"
        private const val KIND = "kind"
        private const val PLAYLIST = "playlist"
        private const val TITLE = "title"
    }

    fun parseMediaDto(mediaJson: JsonObject): MediaDto {
        val description = mediaJson.getString(DESCRIPTION)
        val feedInstanceId = mediaJson.getString(FEED_INSTANCE_ID)
        val kind = mediaJson.getString(KIND)

        // A missing playlist array leaves playlistItemDtos null, while an empty array gives an
        // empty list, so callers can tell the two cases apart.
        val playlistJson = mediaJson.getArray(PLAYLIST)
        val playlistItemDtos = playlistJson
            ?.toJsonObjects()
            ?.map { playlistItemJson ->
                playlistItemDtoParser.parsePlaylistItemDto(playlistItemJson)
            }

        val title = mediaJson.getString(TITLE)

        return MediaDto(
            description = description,
            feedInstanceId = feedInstanceId,
            kind = kind,
            playlistItemDtos = playlistItemDtos,
            title = title,
        )
    }
}
