/*
 * Reads the nested video JsonObject into a BiteDto.VideoDto holding a nullable duration and id,
 * and leaves validation to BiteVideoDtoMapper.
 */
package ch.blick.news.cydevo.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.cydevo.data.dto.BiteDto
import com.google.gson.JsonObject

class BiteVideoDtoParser {

    @VisibleForTesting
    fun parseDuration(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(KEY_DURATION)
    }

    fun parseVideo(jsonObject: JsonObject): BiteDto.VideoDto {
        return BiteDto.VideoDto(
            duration = parseDuration(jsonObject),
            videoId = parseVideoId(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseVideoId(jsonObject: JsonObject): String? {
        return jsonObject.getString(KEY_VIDEO_ID)
    }

    companion object {
        // JSON (keys)
        private const val KEY_DURATION = "duration"
        /**
         * The id comes from the "jwVideoId" key, so the JSON key differs from the DTO's videoId
         * field name.
         */
        private const val KEY_VIDEO_ID = "jwVideoId"
    }
}
