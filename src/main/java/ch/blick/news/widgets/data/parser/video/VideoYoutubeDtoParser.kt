/*
 * Maps a YouTube widget object to a VideoYoutubeDto holding only the subscription flag from
 * isPlusContent and the videoId string.
 */
package ch.blick.news.widgets.data.parser.video

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.video.VideoYoutubeDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [VideoYoutubeDto]
 */
class VideoYoutubeDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): VideoYoutubeDto = VideoYoutubeDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        videoId = jsonObject.getString(Keys.VIDEO_ID),
    )

    /**
     * The companion object is named Keys, and its constants are private, so they are visible only
     * inside this parser.
     */
    companion object Keys {
        private const val IS_PLUS_CONTENT = "isPlusContent"
        private const val VIDEO_ID = "videoId"
    }
}
