/*
 * Builds one PlaylistItemDto from a playlist element by reading its scalar fields and passing each
 * element of the images, sources and tracks arrays to ImageDtoParser, SourceDtoParser and
 * TrackDtoParser. The three child parsers are injected, so this class only decides which key feeds
 * which field.
 */
package ch.blick.news.seldato.data.media.datasource.remote.parser

import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getLong
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.seldato.data.media.PlaylistItemDto
import com.google.gson.JsonObject

class PlaylistItemDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val sourceDtoParser: SourceDtoParser,
    private val trackDtoParser: TrackDtoParser
) {
    companion object {
        private const val DESCRIPTION = "description"
        private const val DURATION = "duration"
        private const val IMAGE = "image"
        private const val IMAGES = "images"
        private const val LINK = "link"
        /**
         * The JSON key is the lowercase mediaid, not mediaId.
         */
        private const val MEDIA_ID = "mediaid"
        private const val PUB_DATE = "pubdate"
        private const val SOURCES = "sources"
        private const val TITLE = "title"
        private const val TRACKS = "tracks"
    }

    fun parsePlaylistItemDto(playlistItemJson: JsonObject): PlaylistItemDto {
        val description = playlistItemJson.getString(DESCRIPTION)
        val duration = playlistItemJson.getInteger(DURATION)
        // The image value is read as a plain string here, separate from the images array that is
        // parsed into ImageDtos below.
        val image = playlistItemJson.getString(IMAGE)

        // The images, sources and tracks arrays follow the same rule: an absent array gives null,
        // and a present one gives one child DTO per element in array order, so [a, b] yields a
        // list of two.
        val imagesJson = playlistItemJson.getArray(IMAGES)
        val imageDtos = imagesJson
            ?.toJsonObjects()
            ?.map { imageJson ->
                imageDtoParser.parseImageDto(imageJson)
            }

        val link = playlistItemJson.getString(LINK)
        val mediaId = playlistItemJson.getString(MEDIA_ID)
        // The pubdate value is read with getLong, unlike duration, which uses getInteger.
        val pubDate = playlistItemJson.getLong(PUB_DATE)

        val sourcesJson = playlistItemJson.getArray(SOURCES)
        val sourceDtos = sourcesJson
            ?.toJsonObjects()
            ?.map { sourceJson ->
                sourceDtoParser.parseSourceDto(sourceJson)
            }

        val title = playlistItemJson.getString(TITLE)

        val tracksJson = playlistItemJson.getArray(TRACKS)
        val trackDtos = tracksJson
            ?.toJsonObjects()
            ?.map { trackJson ->
                trackDtoParser.parseTrackDto(trackJson)
            }

        return PlaylistItemDto(
            description = description,
            duration = duration,
            image = image,
            imageDtos = imageDtos,
            link = link,
            mediaId = mediaId,
            pubDate = pubDate,
            sourceDtos = sourceDtos,
            title = title,
            trackDtos = trackDtos
        )
    }
}
