/*
 * Builds a TeaserToiCommercialDto from one JSON object that describes a commercial teaser. parse
 * calls one reader per DTO field, and each reader reads one key from Keys. Strings and booleans go
 * through the base extensions, the bulletpoints array goes through getArray and toStrings, and the
 * commercial, image, link, video and teaserVideo sub-objects go to the four injected parsers. The
 * readers are independent and share no state, so their order in parse does not matter, and all of
 * them return nullable values.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toStrings
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiCommercialDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

/**
 * One VideoDtoParser instance serves two keys, video and teaserVideo, so any change to it affects
 * both fields.
 */
class TeaserToiCommercialDtoParser(
    private val commercialDtoParser: CommercialDtoParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser,
) : WidgetDtoParser {

    companion object {

        /**
         * Strings must match the payload exactly. Note that bulletpoints is all lowercase, unlike
         * the camelCase used by the other keys, even though the constant is named BULLET_POINTS.
         */
        object Keys {

            const val ACCENT_COLOR = "accentColor"

            const val ARTICLE_ID = "articleId"

            const val AUREUS_OFFER_ID = "aureusOfferId"

            const val BULLET_POINTS = "bulletpoints"

            const val CATCHWORD = "catchword"

            const val COMMERCIAL = "commercial"

            const val COMMERCIAL_TYPE = "commercialType"

            const val IMAGE = "image"

            const val IS_PLUS = "isPlus"

            const val IS_PLUS_CONTENT = "isPlusContent"

            const val LABEL_TEXT = "labelText"

            const val LAYOUT_TEMPLATE = "layoutTemplate"

            const val LINK = "link"

            const val SUBTITLE = "subtitle"

            const val TARGET_CONTENT_TYPE = "targetContentType"

            const val TEASER_VIDEO = "teaserVideo"

            const val TITLE = "title"

            const val TRACK = "track"

            const val VIDEO = "video"
        }
    }

    /**
     * Public only so tests can call it directly; in normal use, parse is its only caller.
     */
    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ACCENT_COLOR)
    }

    @VisibleForTesting
    fun parseArticleId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.ARTICLE_ID)
    }

    @VisibleForTesting
    fun parseAureusOfferId(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.AUREUS_OFFER_ID)
    }

    /**
     * If getArray yields null, the safe call skips toStrings, so parse receives null rather than
     * an empty list.
     */
    @VisibleForTesting
    fun parseBulletpoints(jsonObject: JsonObject): List<String>? {
        return jsonObject.getArray(Keys.BULLET_POINTS)?.toStrings()
    }

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.CATCHWORD)
    }

    @VisibleForTesting
    fun parseCommercial(jsonObject: JsonObject): CommercialDto? {
        // The nested commercial object is parsed on its own here; the separate commercialType
        // string is read independently, and nothing compares the two.
        return jsonObject.getObject(Keys.COMMERCIAL)?.let(commercialDtoParser::parse)
    }

    @VisibleForTesting
    fun parseCommercialType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.COMMERCIAL_TYPE)
    }

    /**
     * Several keys are renamed into DTO fields: accentColor becomes accentColorHex, bulletpoints
     * becomes bulletPoints, isPlusContent becomes isSubscriptionRequired, labelText becomes label,
     * and teaserVideo becomes teaserVideoDto. Each argument reads the same untouched jsonObject,
     * so no field depends on another, and any combination of nulls can reach the DTO.
     */
    override fun parse(jsonObject: JsonObject): TeaserToiCommercialDto {
        return TeaserToiCommercialDto(
            accentColorHex = parseAccentColor(jsonObject),
            articleId = parseArticleId(jsonObject),
            aureusOfferId = parseAureusOfferId(jsonObject),
            bulletPoints = parseBulletpoints(jsonObject),
            catchword = parseCatchword(jsonObject),
            commercialDto = parseCommercial(jsonObject),
            commercialType = parseCommercialType(jsonObject),
            imageDto = parseImage(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            label = parseLabelText(jsonObject),
            layoutTemplate = parseLayoutTemplate(jsonObject),
            linkDto = parseLink(jsonObject),
            subtitle = parseSubtitle(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            teaserVideoDto = parseTeaserVideo(jsonObject),
            title = parseTitle(jsonObject),
            track = parseTrack(jsonObject),
            videoDto = parseVideo(jsonObject),
        )
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? {
        // The safe call skips imageDtoParser when getObject yields null, so the result is null
        // rather than a partly filled ImageDto.
        return jsonObject.getObject(Keys.IMAGE)?.let(imageDtoParser::parse)
    }

    @VisibleForTesting
    fun parseIsPlus(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS)
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        // The raw key is isPlusContent, but parse stores the result as isSubscriptionRequired.
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    @VisibleForTesting
    fun parseLabelText(jsonObject: JsonObject): String? {
        // The raw key is labelText, but the DTO field it fills is called label.
        return jsonObject.getString(Keys.LABEL_TEXT)
    }

    @VisibleForTesting
    fun parseLayoutTemplate(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.LAYOUT_TEMPLATE)
    }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? {
        // Same null-skipping pattern as parseImage, delegating the nested object to linkDtoParser.
        return jsonObject.getObject(Keys.LINK)?.let(linkDtoParser::parse)
    }

    @VisibleForTesting
    fun parseSubtitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.SUBTITLE)
    }

    @VisibleForTesting
    fun parseTargetContentType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TARGET_CONTENT_TYPE)
    }

    @VisibleForTesting
    fun parseTeaserVideo(jsonObject: JsonObject): VideoDto? {
        // Uses the same videoDtoParser as parseVideo but reads the teaserVideo key. The two
        // results land in separate fields, so a payload with only teaserVideo yields a null
        // videoDto and a filled teaserVideoDto.
        return jsonObject.getObject(Keys.TEASER_VIDEO)?.let(videoDtoParser::parse)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    @VisibleForTesting
    fun parseTrack(jsonObject: JsonObject): Boolean? {
        // track is read as a Boolean here, matching the vertical-video teaser parser.
        return jsonObject.getBoolean(Keys.TRACK)
    }

    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject): VideoDto? {
        // Reads the main video object; it is independent of teaserVideo above, even though both
        // use one parser.
        return jsonObject.getObject(Keys.VIDEO)?.let(videoDtoParser::parse)
    }
}
