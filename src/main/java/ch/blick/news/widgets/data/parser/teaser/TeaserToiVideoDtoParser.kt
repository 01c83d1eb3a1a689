/*
 * Maps one teaser widget JSON object to a TeaserToiVideoDto. Scalar fields come straight from
 * top-level keys. The nested image, link and video objects are handed to the injected
 * ImageDtoParser, LinkDtoParser and VideoDtoParser. The parser keeps no state between calls, so
 * one instance can serve any number of objects. Each getter reads only the object passed to it.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.teaser.TeaserToiVideoDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

/**
 * Parses JSON to a [TeaserToiVideoDto]
 */
class TeaserToiVideoDtoParser
    (
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser,
) : WidgetDtoParser {
    // Each constructor argument comes from its own getter reading one key, so every getter can be
    // tested alone. isSubscriptionRequired is taken from the isPlusContent key, while isPlus reads
    // the separate isPlus key, so the two flags can differ for the same teaser.
    override fun parse(jsonObject: JsonObject) =
        TeaserToiVideoDto(
            accentColorHex = getAccentColor(jsonObject),
            articleId = getArticleId(jsonObject),
            aureusOfferId = getAureusOfferId(jsonObject),
            catchword = getCatchword(jsonObject),
            imageDto = getImage(jsonObject),
            isPlus = isPlus(jsonObject),
            isSubscriptionRequired = isPlusContent(jsonObject),
            linkDto = getLink(jsonObject),
            targetContentType = getTargetContentType(jsonObject),
            title = getTitle(jsonObject),
            track = isTrack(jsonObject),
            videoDto = getVideo(jsonObject),
        )

    @VisibleForTesting
    fun getAccentColor(jsonObject: JsonObject) = jsonObject.getString(Keys.ACCENT_COLOR)

    @VisibleForTesting
    fun getArticleId(jsonObject: JsonObject) = jsonObject.getString(Keys.ARTICLE_ID)

    @VisibleForTesting
    fun getAureusOfferId(jsonObject: JsonObject) = jsonObject.getString(Keys.AUREUS_OFFER_ID)

    @VisibleForTesting
    fun getCatchword(jsonObject: JsonObject) = jsonObject.getString(Keys.CATCHWORD)

    // Whenever getObject yields null, imageDto stays null and imageDtoParser is not called.
    // getLink and getVideo below follow the same rule for their own sub-parsers.
    @VisibleForTesting
    fun getImage(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.IMAGE)?.let { imageDtoParser.parse(it) }

    @VisibleForTesting
    fun isPlus(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.IS_PLUS)

    @VisibleForTesting
    fun isPlusContent(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)

    @VisibleForTesting
    fun getLink(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.LINK)?.let { linkDtoParser.parse(it) }

    @VisibleForTesting
    fun getTargetContentType(jsonObject: JsonObject) =
        jsonObject.getString(Keys.TARGET_CONTENT_TYPE)

    @VisibleForTesting
    fun getTitle(jsonObject: JsonObject) = jsonObject.getString(Keys.TITLE)

    // Feeds the DTO's track argument from the key of the same name, separately from the two
    // plus-related flags above.
    @VisibleForTesting
    fun isTrack(jsonObject: JsonObject) = jsonObject.getBoolean(Keys.TRACK)

    @VisibleForTesting
    fun getVideo(jsonObject: JsonObject) =
        jsonObject.getObject(Keys.VIDEO)?.let { videoDtoParser.parse(it) }

    companion object {
        /**
         * These are the JSON key names read by the getters above. Each lookup uses this literal
         * string, so a key must match the payload's field name exactly or that field is not found.
         */
        private object Keys {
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
}
