/*
 * Maps a live-center widget JSON object to a SportHeimspielLiveCenterDto, storing "isPlusContent"
 * as isSubscriptionRequired.
 */
package ch.blick.news.widgets.data.parser.sport

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.sport.SportHeimspielLiveCenterDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import com.google.gson.JsonObject

class SportHeimspielLiveCenterDtoParser : WidgetDtoParser {

    override fun parse(jsonObject: JsonObject) = SportHeimspielLiveCenterDto(
        isSubscriptionRequired = jsonObject.getBoolean(Keys.IsPlusContent),
        pathQueryParam = jsonObject.getString(Keys.PathQueryParam),
    )

    companion object Keys {
        const val IsPlusContent = "isPlusContent"
        // The JSON key is "encodedPathParam" while the constant and DTO field are named
        // PathQueryParam and pathQueryParam; the string is passed on as read, without decoding.
        const val PathQueryParam = "encodedPathParam"
    }
}
