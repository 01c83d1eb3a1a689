/*
 * Maps a Zattoo widget object to a VideoZattooDto carrying the channel, the start and end times
 * and the subscription flag.
 */
package ch.blick.news.widgets.data.parser.video

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.video.VideoZattooDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [VideoZattooDto]
 */
class VideoZattooDtoParser : WidgetDtoParser {

    /**
     * startTime and endTime stay strings as read. No parsing or ordering check happens here, so an
     * end before the start passes through unchanged.
     */
    override fun parse(jsonObject: JsonObject): VideoZattooDto = VideoZattooDto(
        channel = jsonObject.getString(Key.CHANNEL),
        endTime = jsonObject.getString(Key.END_TIME),
        isSubscriptionRequired = jsonObject.getBoolean(Key.IS_PLUS_CONTENT),
        startTime = jsonObject.getString(Key.START_TIME),
    )

    /**
     * Unlike the other video parsers, this companion object is named Key, so the references above
     * use Key rather than Keys.
     */
    companion object Key {
        private const val CHANNEL = "channel"
        private const val END_TIME = "endTime"
        private const val IS_PLUS_CONTENT = "isPlusContent"
        private const val START_TIME = "startTime"
    }
}
