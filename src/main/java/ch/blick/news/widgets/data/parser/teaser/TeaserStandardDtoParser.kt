/*
 * Builds a TeaserStandardDto in one parse call that reads every key inline rather than through
 * separate readers. Image and logo objects both go through parseImageByKey and the shared
 * ImageDtoParser. The link goes to LinkDtoParser and the promo block to PromoDtoParser. The video
 * object is never parsed as a whole; only two of its values are taken out.
 */
package ch.blick.news.widgets.data.parser.teaser

import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import com.google.gson.JsonObject

class TeaserStandardDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val promoDtoParser: PromoDtoParser
) : WidgetDtoParser {

    /**
     * When getObject yields null for the key, the result is null, so a teaser without "logo" still
     * parses with logoDto null.
     */
    private fun parseImageByKey(
        jsonObject: JsonObject,
        key: String
    ) = jsonObject.getObject(key)?.let { imageDtoParser.parse(it) }

    /**
     * "video" is fetched twice, once for jwVideoId and once for duration. When getObject yields
     * null, both are null, and a video without "duration" still keeps its jwVideoId.
     * isSubscriptionRequired comes from "isPlusContent" and label from "labelText".
     */
    override fun parse(jsonObject: JsonObject) = TeaserStandardDto(
        accentColor = jsonObject.getString("accentColor"),
        articleId = jsonObject.getString("articleId"),
        articleType = jsonObject.getString("articleType"),
        aureusOfferId = jsonObject.getString("aureusOfferId"),
        catchword = jsonObject.getString("catchword"),
        correlationId = jsonObject.getString("correlationId"),
        imageDto = parseImageByKey(jsonObject, "image"),
        isPlus = jsonObject.getBoolean("isPlus"),
        isPremium = jsonObject.getBoolean("isPremium"),
        isSubscriptionRequired = jsonObject.getBoolean("isPlusContent"),
        jwVideoId = jsonObject.getObject("video")
            ?.getString("jwVideoId"),
        label = jsonObject.getString("labelText"),
        logoDto = parseImageByKey(jsonObject, "logo"),
        matchId = jsonObject.getString("matchId"),
        promoDto = jsonObject
            .getObject("promo")
            ?.let(promoDtoParser::parse),
        subtype = jsonObject.getString("subtype"),
        targetContentType = jsonObject.getString("targetContentType"),
        teaserArticleLinkDto = jsonObject
            .getObject("link")
            ?.let(linkDtoParser::parse),
        title = jsonObject.getString("title"),
        track = jsonObject.getBoolean("track"),
        typeOfSport = jsonObject.getString("typeOfSport"),
        videoDuration = jsonObject.getObject("video")
            ?.getInteger("duration")
    )

    companion object Keys
}
