/*
 * Reads the share count and share link from a JSON object into a DTO; SHARING_LINK names the
 * shareLink key, and the mapper later checks both values.
 */
package ch.blick.news.news.subscription.pelneto.data.dto.parser

import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getString
import ch.blick.news.news.subscription.pelneto.data.dto.GiftLinkDto
import com.google.gson.JsonObject

class GiftLinkDtoParser {

    fun parse(jsonObject: JsonObject) = GiftLinkDto(
        availableShares = jsonObject.getInteger(Keys.AVAILABLE_SHARES),
        shareLink = jsonObject.getString(Keys.SHARING_LINK)
    )

    companion object Keys {
        const val AVAILABLE_SHARES = "availableShares"
        const val SHARING_LINK = "shareLink"
    }

}
