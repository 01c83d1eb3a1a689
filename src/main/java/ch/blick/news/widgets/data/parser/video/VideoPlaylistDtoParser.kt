/*
 * Reads the subscription flag and the playlist source string from a playlist widget object into a
 * VideoPlaylistDto.
 */
package ch.blick.news.widgets.data.parser.video

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.video.VideoPlaylistDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [VideoPlaylistDto]
 */
class VideoPlaylistDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): VideoPlaylistDto = VideoPlaylistDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        playlistPath = jsonObject.getString(Keys.PLAYLIST_PATH),
    )

    companion object Keys {
        private const val IS_PLUS_CONTENT = "isPlusContent"
        // The DTO field is playlistPath, but the JSON key is playlistSrc. The value is passed on
        // as getString returns it, with no path handling here.
        private const val PLAYLIST_PATH = "playlistSrc"
    }
}
