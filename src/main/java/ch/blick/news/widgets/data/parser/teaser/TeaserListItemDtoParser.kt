/*
 * Maps one teaser list item JSON object onto a TeaserListItemDto. parse calls one reader per field
 * against the same root object, and flat strings and booleans are read with the shared extension
 * getters. The commercial, image, link and video sub-objects go to the four injected parsers only
 * when getObject returns an object; otherwise that field stays null. The readers depend neither on
 * each other nor on call order, so tests can call each one on its own.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.teaser.TeaserListItemDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

class TeaserListItemDtoParser(
    private val commercialDtoParser: CommercialDtoParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser
) : WidgetDtoParser {

    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject) =
            jsonObject.getString("accentColor")

    @VisibleForTesting
    fun parseArticleId(jsonObject: JsonObject) =
            jsonObject.getString("articleId")

    @VisibleForTesting
    fun parseArticleType(jsonObject: JsonObject) =
            jsonObject.getString("articleType")

    @VisibleForTesting
    fun parseAureusOfferId(jsonObject: JsonObject) =
        jsonObject.getString("aureusOfferId")

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject) =
            jsonObject.getString("catchword")

    /**
     * The parser only sees the "commercial" sub-object; commercialType is a separate root-level
     * string read by parseCommercialType, and the two are never checked against each other.
     */
    @VisibleForTesting
    fun parseCommercial(jsonObject: JsonObject) = jsonObject
            .getObject("commercial")
            ?.let { commercialDtoParser.parse(it) }

    @VisibleForTesting
    fun parseCommercialType(jsonObject: JsonObject) =
            jsonObject.getString("commercialType")

    /**
     * Several fields take a key with a different name: isSubscriptionRequired from
     * "isPlusContent", label from "labelText", teaserArticleLinkDto from "link" and commercialDto
     * from "commercial". isPlus and isSubscriptionRequired come from two distinct keys and are not
     * merged.
     */
    override fun parse(jsonObject: JsonObject) = TeaserListItemDto(
        accentColor = parseAccentColor(jsonObject),
        articleId = parseArticleId(jsonObject),
        articleType = parseArticleType(jsonObject),
        aureusOfferId = parseAureusOfferId(jsonObject),
        catchword = parseCatchword(jsonObject),
        commercialDto = parseCommercial(jsonObject),
        commercialType = parseCommercialType(jsonObject),
        imageDto = parseImage(jsonObject),
        isPlus = parseIsPlus(jsonObject),
        isSubscriptionRequired = parseIsPlusContent(jsonObject),
        label = parseLabelText(jsonObject),
        lastModifiedDate = parseLastModifiedDate(jsonObject),
        matchId = parseMatchId(jsonObject),
        targetContentType = parseTargetContentType(jsonObject),
        teaserArticleLinkDto = parseLink(jsonObject),
        title = parseTitle(jsonObject),
        track = parseTrack(jsonObject),
        typeOfSport = parseTypeOfSport(jsonObject),
        videoDto = parseVideo(jsonObject)
    )

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject) = jsonObject
            .getObject("image")
            ?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    fun parseIsPlus(jsonObject: JsonObject) =
            jsonObject.getBoolean("isPlus")

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject) =
            jsonObject.getBoolean("isPlusContent")

    @VisibleForTesting
    fun parseLabelText(jsonObject: JsonObject) =
            jsonObject.getString("labelText")

    /**
     * The date is kept as the raw string; nothing here parses it or checks its format.
     */
    @VisibleForTesting
    fun parseLastModifiedDate(jsonObject: JsonObject) =
            jsonObject.getString("lastModifiedDate")

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject) =
            jsonObject.getString("matchId")

    @VisibleForTesting
    fun parseTargetContentType(jsonObject: JsonObject) =
            jsonObject.getString("targetContentType")

    /**
     * let with the method reference passes the link object straight to linkDtoParser.parse, the
     * same as the lambda form in parseImage.
     */
    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject) =
            jsonObject
                    .getObject("link")
                    ?.let(linkDtoParser::parse)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject) =
            jsonObject.getString("title")

    @VisibleForTesting
    fun parseTrack(jsonObject: JsonObject) =
            jsonObject.getBoolean("track")

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject) =
            jsonObject.getString("typeOfSport")

    /**
     * The whole "video" object goes to VideoDtoParser, whereas TeaserStandardDtoParser takes only
     * jwVideoId and duration out of it.
     */
    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject) =
            jsonObject.getObject("video")
                    ?.let(videoDtoParser::parse)

    /**
     * Keys has no members; each key string is written inline in its reader.
     */
    companion object Keys
}
