/*
 * Reads a video JSON object into a VideoDto holding its duration as an integer and its jwVideoId
 * as a string.
 */
package ch.blick.news.widgets.data.parser.common

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.common.VideoDto
import com.google.gson.JsonObject

class VideoDtoParser {

    companion object Keys {
        const val DURATION = "duration"
        const val JW_VIDEO_ID = "jwVideoId"
    }

    fun parse(jsonObject: JsonObject): VideoDto = VideoDto(
        parseDuration(jsonObject),
        parseJwVideoId(jsonObject)
    )

    /**
     * The duration is read with getInteger and passed on in whatever unit the JSON uses; nothing
     * here converts or range-checks it.
     */
    @VisibleForTesting
    internal fun parseDuration(jsonObject: JsonObject): Int? = jsonObject.getInteger(Keys.DURATION)

    @VisibleForTesting
    internal fun parseJwVideoId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.JW_VIDEO_ID)

}
