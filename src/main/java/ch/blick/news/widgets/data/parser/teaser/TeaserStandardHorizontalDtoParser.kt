/*
 * Turns one teaser JSON object into a TeaserStandardHorizontalDto by reading each field under a
 * fixed key. The public parse builds the DTO from a set of small internal helpers, and every
 * helper reads the same JsonObject it is given. Scalar fields are read with the getString and
 * getBoolean extensions. The nested commercial, image, link and video objects are handed to the
 * injected parsers. The class keeps no state besides those collaborators, so the helpers can be
 * called in any order and on any number of objects.
 */
package ch.blick.news.widgets.data.parser.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.widgets.data.dto.common.CommercialDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardHorizontalDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject

/**
 * Only the four nested-object parsers are injected. Everything else in the DTO comes straight from
 * primitive JSON values of the same object.
 */
class TeaserStandardHorizontalDtoParser(
    private val commercialDtoParser: CommercialDtoParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser
) : WidgetDtoParser {

    companion object {

        /**
         * These are the JSON field names read by this parser. The object is private to this class,
         * so editing a key here leaves the vertical parser's separate copy unchanged.
         */
        private object Keys {
            const val ACCENT_COLOR = "accentColor"
            const val ARTICLE_ID = "articleId"
            const val AUREUS_OFFER_ID = "aureusOfferId"
            const val CATCHWORD = "catchword"
            const val COMMERCIAL = "commercial"
            const val COMMERCIAL_TYPE = "commercialType"
            const val IMAGE = "image"
            const val IMAGE_POSITION_ON_MOBILE = "imagePositionOnMobile"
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

    /**
     * Each DTO property maps to exactly one helper, and several are renamed on the way. For
     * example, accentColor becomes accentColorHex, isPlusContent becomes isSubscriptionRequired
     * and labelText becomes label. A field whose helper yields null stays null in the DTO.
     */
    override fun parse(jsonObject: JsonObject): TeaserStandardHorizontalDto =
        TeaserStandardHorizontalDto(
            accentColorHex = parseAccentColor(jsonObject),
            articleId = parseArticleId(jsonObject),
            aureusOfferId = parseAureusOfferId(jsonObject),
            catchword = parseCatchword(jsonObject),
            commercialDto = parseCommercial(jsonObject),
            commercialType = parseCommercialType(jsonObject),
            imageDto = parseImage(jsonObject),
            imagePosition = parseImagePositionOnMobile(jsonObject),
            isPlus = parseIsPlus(jsonObject),
            isSubscriptionRequired = parseIsPlusContent(jsonObject),
            label = parseLabelText(jsonObject),
            linkDto = parseLink(jsonObject),
            matchId = parseMatchId(jsonObject),
            sportType = parseTypeOfSport(jsonObject),
            targetContentType = parseTargetContentType(jsonObject),
            title = parseTitle(jsonObject),
            track = parseTrack(jsonObject),
            videoDto = parseVideo(jsonObject)
        )

    /**
     * The value is passed through as read, with no check or normalisation of the hex format.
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
     * The ?.let means commercialDtoParser is called only when getObject returns a non-null object.
     * Otherwise the result is null and the nested parser is never run.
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
     * Uses the same null guard as the commercial field. imageDtoParser sees only the nested image
     * object, not the whole teaser.
     */
    @VisibleForTesting
    internal fun parseImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.IMAGE)?.let {
            imageDtoParser.parse(
                it
            )
        }

    /**
     * The JSON key imagePositionOnMobile feeds the DTO property imagePosition as a raw string.
     */
    @VisibleForTesting
    internal fun parseImagePositionOnMobile(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.IMAGE_POSITION_ON_MOBILE)

    @VisibleForTesting
    internal fun parseIsPlus(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.IS_PLUS)

    /**
     * The value stays a nullable Boolean, so the DTO can tell an absent flag apart from an
     * explicit false.
     */
    @VisibleForTesting
    internal fun parseIsPlusContent(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.IS_PLUS_CONTENT)

    @VisibleForTesting
    internal fun parseLabelText(jsonObject: JsonObject): String? = jsonObject.getString(Keys.LABEL_TEXT)

    /**
     * linkDtoParser runs only when a nested link object is present.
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

    /**
     * The key typeOfSport is stored in the DTO as sportType.
     */
    @VisibleForTesting
    internal fun parseTypeOfSport(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TYPE_OF_SPORT)

    @VisibleForTesting
    internal fun parseTargetContentType(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TARGET_CONTENT_TYPE)

    @VisibleForTesting
    internal fun parseTitle(jsonObject: JsonObject): String? = jsonObject.getString(Keys.TITLE)

    /**
     * track is read as a Boolean flag, not as an object or a string.
     */
    @VisibleForTesting
    internal fun parseTrack(jsonObject: JsonObject): Boolean? = jsonObject.getBoolean(Keys.TRACK)

    /**
     * This is the last nested object. The same ?.let guard leaves videoDto null when getObject
     * yields nothing.
     */
    @VisibleForTesting
    internal fun parseVideo(jsonObject: JsonObject): VideoDto? =
        jsonObject.getObject(Keys.VIDEO)?.let {
            videoDtoParser.parse(
                it
            )
        }

}
