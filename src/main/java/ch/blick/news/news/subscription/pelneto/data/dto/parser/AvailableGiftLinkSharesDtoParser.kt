/*
 * Reads the two share counts from a JSON object into a DTO by key name and leaves validation to
 * the mapper; the companion holds the expected key names.
 */
package ch.blick.news.news.subscription.pelneto.data.dto.parser

import ch.blick.news.base.extensions.getInteger
import ch.blick.news.news.subscription.pelneto.data.dto.AvailableGiftLinkSharesDto
import com.google.gson.JsonObject

class AvailableGiftLinkSharesDtoParser {

    fun parse(jsonObject: JsonObject) = AvailableGiftLinkSharesDto(
        availableShares = jsonObject.getInteger(Keys.AVAILABLE_SHARES),
        totalShares = jsonObject.getInteger(Keys.TOTAL_SHARES)
    )

    companion object Keys {
        const val AVAILABLE_SHARES = "availableShares"
        const val TOTAL_SHARES = "totalShares"
    }

}
