/*
 * Reads the three promo fields from the "promo" object that TeaserStandardDtoParser passes in;
 * unlike the other parsers, it does not implement WidgetDtoParser.
 */
package ch.blick.news.widgets.data.parser.teaser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getString
import ch.blick.news.widgets.data.dto.teaser.PromoDto
import com.google.gson.JsonObject

class PromoDtoParser {

    fun parse(jsonObject: JsonObject) = PromoDto(
        isPromo = jsonObject.getBoolean("isPromo"),
        promoLabel = jsonObject.getString("promoLabel"),
        tradeDoublerURL = jsonObject.getString("tradeDoublerURL")
    )

    companion object Keys
}
