/*
 * Maps a Teads ad widget's JSON to an AdTeadsDto. It reads the ad-disabled flag, the plus-content
 * flag and the native slot code, and parse calls a test-visible helper for each one in turn.
 */
package ch.blick.news.widgets.data.parser.ad

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ad.AdTeadsDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class AdTeadsDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): AdTeadsDto {
        val isAdDisabled = parseAdDisabled(jsonObject)
        val isPlusContent = parsePlusContent(jsonObject)
        val slotCodeNative = parseSlotCodeNative(jsonObject)
        // Arguments are passed by position, so their order must match the parameter order of
        // AdTeadsDto's constructor. Reordering either side would silently swap the two Booleans.
        return AdTeadsDto(isAdDisabled, isPlusContent, slotCodeNative)
    }

    @VisibleForTesting
    internal fun parseAdDisabled(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_AD_DISABLED)
    }

    @VisibleForTesting
    internal fun parsePlusContent(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    @VisibleForTesting
    internal fun parseSlotCodeNative(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.SLOT_CODE_NATIVE)
    }

    companion object {
        /**
         * Keys sits inside an unnamed companion, so code in the class reaches the constants as
         * Keys.X.
         */
        object Keys {
            const val IS_AD_DISABLED = "isAdDisabled"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val SLOT_CODE_NATIVE = "slotCodeNative"
        }
    }
}
