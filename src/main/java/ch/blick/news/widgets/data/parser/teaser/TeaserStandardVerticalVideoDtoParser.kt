/*
 * Turns one JSON object for a vertical-video standard teaser into a
 * TeaserStandardVerticalVideoDto. parse builds the DTO by calling one small reader per field, and
 * each reader looks up a single key from Keys on that same object. Strings and booleans come
 * straight from the base extensions, while the image, link and video sub-objects go to the three
 * injected parsers. The readers share no state and can run in any order, every one returns a
 * nullable value, and parse itself checks for no required key.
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
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalVideoDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

/**
 * Each injected sub-parser is reached only when its key yields an object, so a missing image, link
 * or video never calls into it.
 */
class TeaserStandardVerticalVideoDtoParser(
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser,
) : WidgetDtoParser {

    companion object {

        /**
         * Key names must match the payload exactly; the sibling commercial teaser parser repeats
         * several of the same strings, so a payload rename may need changes in both.
         */
        object Keys {

            const val ACCENT_COLOR = "accentColor"

            const val ARTICLE_ID = "articleId"

            const val AUREUS_OFFER_ID = "aureusOfferId"

            const val CATCHWORD = "catchword"

            const val IMAGE = "image"

            const val IS_PLUS = "isPlus"

            const val IS_PLUS_CONTENT = "isPlusContent"

            const val LINK = "link"

            const val TARGET_CONTENT_TYPE = "targetContentType"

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

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.CATCHWORD)
    }

    /**
     * Several fields are renamed on the way: accentColor becomes accentColorHex, and isPlusContent
     * becomes isSubscriptionRequired. isPlus stays a separate flag. Every argument reads the same
     * untouched jsonObject, so reordering these lines changes nothing.
     */
    override fun parse(jsonObject: JsonObject): TeaserStandardVerticalVideoDto {
        return TeaserStandardVerticalVideoDto(
            accentColorHex = parseAccentColor(jsonObject),
            articleId = parseArticleId(jsonObject),
            aureusOfferId = parseAureusOfferId(jsonObject),
            catchword = parseCatchword(jsonObject),
            imageDto = parseImage(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            linkDto = parseLink(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            title = parseTitle(jsonObject),
            track = parseTrack(jsonObject),
            videoDto = parseVideo(jsonObject),
        )
    }

    @VisibleForTesting
    fun parseImage(jsonObject: JsonObject): ImageDto? {
        // The safe call skips imageDtoParser whenever getObject yields null, so the result is null
        // rather than a partly filled ImageDto.
        return jsonObject.getObject(Keys.IMAGE)?.let(imageDtoParser::parse)
    }

    @VisibleForTesting
    fun parseIsPlus(jsonObject: JsonObject): Boolean? {
        return jsonObject.getBoolean(Keys.IS_PLUS)
    }

    @VisibleForTesting
    fun parseIsPlusContent(jsonObject: JsonObject): Boolean? {
        // The raw key is isPlusContent, but parse stores the result as isSubscriptionRequired, so
        // a search for that DTO field name will not find this key.
        return jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)
    }

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? {
        return jsonObject.getObject(Keys.LINK)?.let(linkDtoParser::parse)
    }

    @VisibleForTesting
    fun parseTargetContentType(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TARGET_CONTENT_TYPE)
    }

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? {
        return jsonObject.getString(Keys.TITLE)
    }

    @VisibleForTesting
    fun parseTrack(jsonObject: JsonObject): Boolean? {
        // track is read as a Boolean here, not as a string or an object.
        return jsonObject.getBoolean(Keys.TRACK)
    }

    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject): VideoDto? {
        // Same null-skipping pattern as parseImage, delegating the nested object to
        // videoDtoParser.
        return jsonObject.getObject(Keys.VIDEO)?.let(videoDtoParser::parse)
    }
}
