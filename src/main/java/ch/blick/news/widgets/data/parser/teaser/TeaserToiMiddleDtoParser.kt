/*
 * Turns one teaser JSON object into a TeaserToiMiddleDto in the same way: each field comes from
 * its own lookup helper, and image, link and video objects are handed to the injected parsers. It
 * reads no badge, bullet-point, commercial or picture-over-picture data, and "hasSpecialLabel" is
 * the one key it reads that TeaserToiDtoParser does not. The helpers are stateless and
 * independent, so they can run in any order, and a field is null whenever its lookup yields null.
 * Key strings live in this class's own Keys object, so changing one here leaves TeaserToiDtoParser
 * untouched even where the strings match.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiMiddleDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

/**
 * Needs no commercial parser, unlike TeaserToiDtoParser. The three injected parsers handle only
 * the nested image, link and video objects.
 */
class TeaserToiMiddleDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser,
) : WidgetDtoParser {

    /**
     * As in TeaserToiDtoParser, accentColorHex comes from "accentColor", isSubscriptionRequired
     * from "isPlusContent", label from "labelText" and sportType from "typeOfSport". No field
     * depends on another, so leaving out one key affects only that field.
     */
    override fun parse(jsonObject: JsonObject): TeaserToiMiddleDto = TeaserToiMiddleDto(
        accentColorHex = parseAccentColor(jsonObject),
        articleId = parseArticleId(jsonObject),
        aureusOfferId = parseAureusOfferId(jsonObject),
        catchword = parseCatchword(jsonObject),
        hasSpecialLabel = parseHasSpecialLabel(jsonObject),
        imageDto = parseImage(jsonObject),
        isPlus = parseIsPlus(jsonObject),
        isSubscriptionRequired = parseIsPlusContent(jsonObject),
        label = parseLabelText(jsonObject),
        linkDto = parseLink(jsonObject),
        matchId = parseMatchId(jsonObject),
        sportType = parseTypeOfSport(jsonObject),
        targetContentType = parseTargetContentType(jsonObject),
        title = parseTitle(jsonObject),
        track = parseTrack(jsonObject),
        videoDto = parseVideo(jsonObject),
    )

    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.ACCENT_COLOR)

    @VisibleForTesting
    fun parseArticleId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.ARTICLE_ID)

    @VisibleForTesting
    fun parseAureusOfferId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.AUREUS_OFFER_ID)

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.CATCHWORD)

    /**
     * Kept as Boolean? rather than defaulted, so whatever the helper returns, null included,
     * passes to the DTO unchanged.
     */
    @VisibleForTesting
    fun parseHasSpecialLabel(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.HAS_SPECIAL_LABEL)

    /**
     * imageDtoParser is called only when an object is found under "image". Otherwise no parser
     * runs and the field is null.
     */
    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.IMAGE)?.let(imageDtoParser::parse)

    @VisibleForTesting
    fun parseIsPlus(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.IS_PLUS)

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)

    @VisibleForTesting
    fun parseLabelText(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.LABEL_TEXT)

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(Keys.LINK)?.let(linkDtoParser::parse)

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.MATCH_ID)

    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TYPE_OF_SPORT)

    @VisibleForTesting
    fun parseTargetContentType(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TARGET_CONTENT_TYPE)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TITLE)

    @VisibleForTesting
    fun parseTrack(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.TRACK)

    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject): VideoDto? =
        jsonObject.getObject(Keys.VIDEO)?.let(videoDtoParser::parse)

    companion object {
        // Key strings for this parser alone. Most match TeaserToiDtoParser.Keys but are declared
        // separately, plus HAS_SPECIAL_LABEL.
        object Keys {
            const val ACCENT_COLOR = "accentColor"
            const val ARTICLE_ID = "articleId"
            const val AUREUS_OFFER_ID = "aureusOfferId"
            const val CATCHWORD = "catchword"
            const val HAS_SPECIAL_LABEL = "hasSpecialLabel"
            const val IMAGE = "image"
            const val IS_PLUS = "isPlus"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val LABEL_TEXT = "labelText"
            const val LINK = "link"
            const val MATCH_ID = "matchId"
            const val TYPE_OF_SPORT = "typeOfSport"
            const val TARGET_CONTENT_TYPE = "targetContentType"
            const val TITLE = "title"
            const val TRACK = "track"
            const val VIDEO = "video"
        }
    }
}
