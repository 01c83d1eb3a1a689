/*
 * Reads a flat widget JSON object into a RalraFenDto. Its five fields are an accent colour string,
 * two integer ad settings, an id string and the plus-content flag. Each one comes from its own key
 * in Keys through a separate helper, and none of the helpers depends on another.
 */
package ch.blick.news.widgets.data.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.RalraFenDto
import com.google.gson.JsonObject

class RalraFenDtoParser : WidgetDtoParser {

    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject): String? {
        // The accent colour is passed through as the raw string; no format check or hex parsing
        // happens here.
        return jsonObject.getString(Keys.ACCENT_COLOR)
    }

    @VisibleForTesting
    fun parseAdOffset(jsonObject: JsonObject): Int? {
        // A missing or non-integer value is left to getInteger, which yields a nullable Int; no
        // default is applied here.
        return jsonObject.getInteger(Keys.AD_OFFSET)
    }

    @VisibleForTesting
    fun parseAdStepSize(jsonObject: JsonObject): Int? {
        return jsonObject.getInteger(Keys.AD_STEP_SIZE)
    }

    @VisibleForTesting
    fun parseRalraFenId(jsonObject: JsonObject): String? {
        // The constant is named CUE_LIVE_ID but holds "ralraFenId", so this reads the "ralraFenId"
        // key.
        return jsonObject.getString(Keys.CUE_LIVE_ID)
    }

    override fun parse(jsonObject: JsonObject): RalraFenDto {
        // Each field is independent and nullable, so a partial payload still yields a RalraFenDto.
        return RalraFenDto(
            accentColorHex = parseAccentColor(jsonObject),
            adOffset = parseAdOffset(jsonObject),
            adStepSize = parseAdStepSize(jsonObject),
            ralraFenId = parseRalraFenId(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
        )
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    companion object {
        object Keys {
            const val ACCENT_COLOR = "accentColor"
            const val AD_OFFSET = "adOffset"
            const val AD_STEP_SIZE = "adStepSize"
            const val CUE_LIVE_ID = "ralraFenId"
            const val IS_PLUS_CONTENT = "isPlusContent"
        }
    }
}
