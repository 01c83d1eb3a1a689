/*
 * Turns one teaser JSON object into a TeaserStandardVerticalDto by reading each field under a
 * fixed key. parse assembles the DTO from small internal helpers that all read the same
 * JsonObject. Scalar values are read through the getString, getBoolean and getInteger extensions.
 * The nested commercial, image, link and video objects are delegated to the injected parsers.
 * Compared with the horizontal teaser parser, this one also reads a comment count and a layout
 * template but no mobile image position. No state is kept apart from the collaborators.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getInteger
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

/**
 * The class takes the same four nested-object parsers as the horizontal parser, and each instance
 * can be reused for any number of objects.
 */
class TeaserStandardVerticalDtoParser(
    private val commercialDtoParser: CommercialDtoParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser
) : WidgetDtoParser {

    companion object {

        /**
         * This key set is private and separate from the horizontal parser's own copy. It adds
         * commentCount and layoutTemplate and has no imagePositionOnMobile.
         */
        private object Keys {
            const val ACCENT_COLOR = "accentColor"
            const val ARTICLE_ID = "articleId"
            const val AUREUS_OFFER_ID = "aureusOfferId"
            const val CATCHWORD = "catchword"
            const val COMMENT_COUNT = "commentCount"
            const val COMMERCIAL = "commercial"
            const val COMMERCIAL_TYPE = "commercialType"
            const val IMAGE = "image"
            const val IS_PLUS = "isPlus"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val LABEL_TEXT = "labelText"
            const val LAYOUT_TEMPLATE = "layoutTemplate"
            const val LINK = "link"
            const val MATCH_ID = "matchId"
            const val TYPE_OF_SPORT = "typeOfSport"
            const val TARGET_CONTENT_TYPE = "targetContentType"
            const val TITLE = "title"
            const val TRACK = "track"
            const val VIDEO = "video"
        }

    }

    /**
     * Every argument comes from one helper reading the same object, so the helpers do not depend
     * on each other. Renames here include accentColor becoming accentColorHex, commentCount
     * becoming commentsCount, isPlusContent becoming isSubscriptionRequired and typeOfSport
     * becoming sportType.
     */
    override fun parse(jsonObject: JsonObject): TeaserStandardVerticalDto =
        TeaserStandardVerticalDto(
            accentColorHex = parseAccentColor(jsonObject),
            articleId = parseArticleId(jsonObject),
            aureusOfferId = parseAureusOfferId(jsonObject),
            catchword = parseCatchword(jsonObject),
            commentsCount = parseCommentCount(jsonObject),
            commercialDto = parseCommercial(jsonObject),
            commercialType = parseCommercialType(jsonObject),
            imageDto = parseImage(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            label = parseLabelText(jsonObject),
            layoutTemplate = parseLayoutTemplate(jsonObject),
            linkDto = parseLink(jsonObject),
            matchId = parseMatchId(jsonObject),
            sportType = parseTypeOfSport(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            title = parseTitle(jsonObject),
            track = parseTrack(jsonObject),
            videoDto = parseVideo(jsonObject)
        )

    /**
     * The accent colour string is copied as read, with no format check.
     */
    @VisibleForTesting
    internal fun parseAccentColor(jsonObject: JsonObject): String? = jsonObject.getString(Keys.ACCENT_COLOR)

    @VisibleForTesting
    internal fun parseArticleId(jsonObject: JsonObject): String? = jsonObject.getString(Keys.ARTICLE_ID)

    @VisibleForTesting
    internal fun parseAureusOfferId(jsonObject: JsonObject): String? = jsonObject.getString(Keys.AUREUS_OFFER_ID)

    @VisibleForTesting
    internal fun parseCatchword(jsonObject: JsonObject): String? = jsonObject.getString(Keys.CATCHWORD)

    /**
     * This is the only integer field in these parsers. It is read via getInteger and stored as a
     * nullable Int in commentsCount.
     */
    @VisibleForTesting
    internal fun parseCommentCount(jsonObject: JsonObject): Int? = jsonObject.getInteger(Keys.COMMENT_COUNT)

    /**
     * commercialDtoParser runs only when getObject returns a non-null nested object, and the
     * result is null otherwise.
     */
    @VisibleForTesting
    internal fun parseCommercial(jsonObject: JsonObject): CommercialDto? =
        jsonObject.getObject(Keys.COMMERCIAL)?.let {
            commercialDtoParser.parse(
                it
            )
        }

    @VisibleForTesting
    internal fun parseCommercialType(jsonObject: JsonObject): String? = jsonObject.getString(Keys.COMMERCIAL_TYPE)

    /**
     * This is guarded the same way, so a teaser without an image object gets a null imageDto.
     */
    @VisibleForTesting
    internal fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.IMAGE)?.let {
            imageDtoParser.parse(
                it
            )
        }

    @VisibleForTesting
    internal fun parseIsPlus(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.IS_PLUS)

    /**
     * The flag stays nullable, so a missing value is kept distinct from false in
     * isSubscriptionRequired.
     */
    @VisibleForTesting
    internal fun parseIsPlusContent(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)

    @VisibleForTesting
    internal fun parseLabelText(jsonObject: JsonObject): String? = jsonObject.getString(Keys.LABEL_TEXT)

    /**
     * The layout template string is passed through unchanged to layoutTemplate. This parser does
     * not interpret it.
     */
    @VisibleForTesting
    internal fun parseLayoutTemplate(jsonObject: JsonObject): String? = jsonObject.getString(Keys.LAYOUT_TEMPLATE)

    /**
     * linkDtoParser receives only the nested link object and is skipped when that object is null.
     */
    @VisibleForTesting
    internal fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(Keys.LINK)?.let {
            linkDtoParser.parse(
                it
            )
        }

    @VisibleForTesting
    internal fun parseMatchId(jsonObject: JsonObject): String? = jsonObject.getString(Keys.MATCH_ID)

    @VisibleForTesting
    internal fun parseTypeOfSport(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TYPE_OF_SPORT)

    /**
     * targetContentType is copied as a raw string, with no mapping to a fixed set of values.
     */
    @VisibleForTesting
    internal fun parseTargetContentType(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TARGET_CONTENT_TYPE)

    @VisibleForTesting
    internal fun parseTitle(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TITLE)

    /**
     * track is read as a Boolean flag.
     */
    @VisibleForTesting
    internal fun parseTrack(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.TRACK)

    /**
     * The same ?.let guard applies here, so videoDtoParser is not called and videoDto stays null
     * when no video object is returned.
     */
    @VisibleForTesting
    internal fun parseVideo(jsonObject: JsonObject): VideoDto? =
        jsonObject.getObject(Keys.VIDEO)?.let {
            videoDtoParser.parse(
                it
            )
        }

}
