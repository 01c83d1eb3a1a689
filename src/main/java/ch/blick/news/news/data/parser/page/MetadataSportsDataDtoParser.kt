/*
 * Wraps the "sportradarId" string of a sports-data JSON object in a SportsDataDto.
 */
package ch.blick.news.news.data.parser.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.data.dto.MetadataDto
import com.google.gson.JsonObject

class MetadataSportsDataDtoParser {
    fun parse(jsonObject: JsonObject): MetadataDto.SportsDataDto {
        return MetadataDto.SportsDataDto(
            sportRadarId = parseSportradarId(jsonObject)
        )
    }

    @VisibleForTesting
    fun parseSportradarId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Companion.Keys.sportradarId)
    }

    /**
     * Unlike the sibling parsers, Keys is a nested object inside an unnamed companion, hence
     * Companion.Keys, and its constant is public.
     */
    companion object {
        object Keys {
            const val sportradarId = "sportradarId"
        }
    }
}
