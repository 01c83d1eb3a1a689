/*
 * Reads a Ringier ad widget's JSON into an AdRingierDto in one pass. It takes two flags and two
 * strings straight from the widget object, with no nesting or helper methods.
 */
package ch.blick.news.widgets.data.parser.ad

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class AdRingierDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject): AdRingierDto {
        val isAdDisabled = jsonObject.getBoolean(Keys.IS_AD_DISABLED)
        val isPlusContent = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
        val placement = jsonObject.getString(Keys.PLACEMENT)
        val slotCodeNative = jsonObject.getString(Keys.SLOT_CODE_NATIVE)
        // Named arguments map the JSON flag isPlusContent onto isSubscriptionRequired.
        return AdRingierDto(
            isAdDisabled = isAdDisabled,
            isSubscriptionRequired = isPlusContent,
            placement = placement,
            slotCodeNative = slotCodeNative
        )
    }

    /**
     * The companion is itself named Keys, so references such as Keys.PLACEMENT resolve to these
     * constants.
     */
    companion object Keys {
        const val IS_AD_DISABLED = "isAdDisabled"
        const val IS_PLUS_CONTENT = "isPlusContent"
        const val PLACEMENT = "placement"
        const val SLOT_CODE_NATIVE = "slotCodeNative"
    }
}
