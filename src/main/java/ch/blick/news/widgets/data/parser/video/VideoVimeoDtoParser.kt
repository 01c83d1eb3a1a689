/*
 * Maps a Vimeo widget object to a VideoVimeoDto holding its subscription flag, uuid and video id,
 * each read from one top-level key.
 */
package ch.blick.news.widgets.data.parser.video

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.video.VideoVimeoDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [VideoVimeoDto]
 */
class VideoVimeoDtoParser : WidgetDtoParser {

    /**
     * uuid and videoId are read as independent strings. Neither is derived from the other or
     * checked against it.
     */
    override fun parse(jsonObject: JsonObject): VideoVimeoDto = VideoVimeoDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT),
        uuid = jsonObject.getString(Keys.UUID),
        videoId = jsonObject.getString(Keys.VIDEO_ID),
    )

    /**
     * The companion object is named Keys, and its constants are private, so only this parser can
     * use them.
     */
    companion object Keys {
        private const val IS_PLUS_CONTENT = "isPlusContent"
        private const val UUID = "uuid"
        private const val VIDEO_ID = "videoId"
    }
}
