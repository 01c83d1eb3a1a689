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
import ch.blick.news.widgets.data.dto.teaser.TeaserToiDto
import ch.blick.news.widgets.data.parser.WidgetDtoParser
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * Builds a TeaserToiDto from one teaser JSON object. Every field is optional: a missing key leaves
 * that field null instead of failing the whole teaser, so one incomplete teaser never stops the
 * others from parsing.
 */
class TeaserToiDtoParser(
    private val commercialDtoParser: CommercialDtoParser,
    private val imageDtoParser: ImageDtoParser,
    private val linkDtoParser: LinkDtoParser,
    private val videoDtoParser: VideoDtoParser,
) : WidgetDtoParser {

    /**
     * Each field reader takes the same root object and none depends on another, so the argument
     * order carries no meaning. Nested objects are handed to their own parsers only when present.
     */
    override fun parse(jsonObject: JsonObject): TeaserToiDto = TeaserToiDto(
        accentColorHex = parseAccentColor(jsonObject),
        articleId = parseArticleId(jsonObject),
        aureusOfferId = parseAureusOfferId(jsonObject),
        badge = parseBadge(jsonObject),
        bulletpoints = parseBulletpoints(jsonObject),
        catchword = parseCatchword(jsonObject),
        commercial = parseCommercial(jsonObject),
        commercialType = parseCommercialType(jsonObject),
        ralraFenId = parseRalraFenId(jsonObject),
        image = parseImage(jsonObject),
        isPlus = parseIsPlus(jsonObject),
        isPlusContent = parseIsPlusContent(jsonObject),
        labelText = parseLabelText(jsonObject),
        layoutTemplate = parseLayoutTemplate(jsonObject),
        link = parseLink(jsonObject),
        matchId = parseMatchId(jsonObject),
        pictureOverPicture = parsePictureOverPicture(jsonObject),
        typeOfSport = parseTypeOfSport(jsonObject),
        subtitle = parseSubtitle(jsonObject),
        targetContentType = parseTargetContentType(jsonObject),
        teaserVideo = parseTeaserVideo(jsonObject),
        title = parseTitle(jsonObject),
        track = parseTrack(jsonObject),
        video = parseVideo(jsonObject),
    )

    /**
     * The per-field readers are public only so tests can check each key on its own. Production
     * code goes through parse.
     */
    @VisibleForTesting
    fun parseTypeOfSport(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TYPE_OF_SPORT)

    @VisibleForTesting
    fun parseSubtitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.SUBTITLE)

    @VisibleForTesting
    fun parseTargetContentType(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TARGET_CONTENT_TYPE)

    /**
     * teaserVideo and video share one VideoDtoParser but come from separate keys. Either can be
     * present without the other.
     */
    @VisibleForTesting
    fun parseTeaserVideo(jsonObject: JsonObject): VideoDto? =
        jsonObject.getObject(Keys.TEASER_VIDEO)?.let(videoDtoParser::parse)

    @VisibleForTesting
    fun parseTitle(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.TITLE)

    @VisibleForTesting
    fun parseTrack(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.TRACK)

    @VisibleForTesting
    fun parseVideo(jsonObject: JsonObject): VideoDto? =
        jsonObject.getObject(Keys.VIDEO)?.let(videoDtoParser::parse)

    @VisibleForTesting
    fun parseAccentColor(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.ACCENT_COLOR)

    @VisibleForTesting
    fun parseArticleId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.ARTICLE_ID)

    @VisibleForTesting
    fun parseAureusOfferId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.AUREUS_OFFER_ID)

    /**
     * An absent badge object gives a null badge rather than a BadgeDto whose fields are all null.
     * A present badge with no fields still produces a BadgeDto.
     */
    @VisibleForTesting
    fun parseBadge(jsonObject: JsonObject): TeaserToiDto.BadgeDto? {
        val badgeJson = jsonObject.getObject(Keys.BADGE) ?: return null
        return TeaserToiDto.BadgeDto(
            backgroundColor = parseBackgroundColor(badgeJson),
            isLive = parseIsLive(badgeJson),
            text = parseText(badgeJson),
        )
    }

    /**
     * The three badge readers expect the nested badge object, not the teaser root. Passing the
     * root would look up the wrong keys.
     */
    @VisibleForTesting
    fun parseBackgroundColor(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Badge.BACKGROUND_COLOR)

    @VisibleForTesting
    fun parseIsLive(jsonObject: JsonObject): Boolean? =
        jsonObject.getBoolean(Keys.Badge.IS_LIVE)

    @VisibleForTesting
    fun parseText(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.Badge.TEXT)

    /**
     * A missing array stays null and is not turned into an empty list, so "no bulletpoints sent"
     * and "empty bulletpoints" remain distinguishable.
     */
    @VisibleForTesting
    fun parseBulletpoints(jsonObject: JsonObject): List<String>? =
        jsonObject.getArray(Keys.BULLETPOINTS)?.toStrings()

    @VisibleForTesting
    fun parseCatchword(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.CATCHWORD)

    @VisibleForTesting
    fun parseCommercial(jsonObject: JsonObject): CommercialDto? =
        jsonObject.getObject(Keys.COMMERCIAL)?.let(commercialDtoParser::parse)

    @VisibleForTesting
    fun parseCommercialType(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.COMMERCIAL_TYPE)

    @VisibleForTesting
    fun parseRalraFenId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.CUE_LIVE_ID)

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
    fun parseLayoutTemplate(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.LAYOUT_TEMPLATE)

    @VisibleForTesting
    fun parseLink(jsonObject: JsonObject): LinkDto? =
        jsonObject.getObject(Keys.LINK)?.let(linkDtoParser::parse)

    @VisibleForTesting
    fun parseMatchId(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.MATCH_ID)

    /**
     * Reads the object under the "pop" key. Without it the result is null. If it exists but lacks
     * position, a PictureOverPictureDto is still built with a null position.
     */
    @VisibleForTesting
    fun parsePictureOverPicture(jsonObject: JsonObject): TeaserToiDto.PictureOverPictureDto? {
        val popJson = jsonObject.getObject(Keys.PICTURE_OVER_PICTURE) ?: return null
        return TeaserToiDto.PictureOverPictureDto(
            image = parsePopImage(popJson),
            position = parsePosition(popJson),
        )
    }

    /**
     * Uses the nested PictureOverPicture.IMAGE key on the pop object. It shares the name "image"
     * with the teaser's own image, but reading from the root here would return the main teaser
     * image.
     */
    @VisibleForTesting
    fun parsePopImage(jsonObject: JsonObject): ImageDto? =
        jsonObject.getObject(Keys.PictureOverPicture.IMAGE)?.let(imageDtoParser::parse)

    @VisibleForTesting
    fun parsePosition(jsonObject: JsonObject): TeaserToiDto.PictureOverPictureDto.Position? {
        // This is the only lookup that reports its absence. It includes the whole pop object in
        // the message, so the payload that lacked position can be inspected.
        val positionJson =
            jsonObject.getObject(Keys.PictureOverPicture.POSITION) ?: run {
                Timber.w("Unable to parse picture over picture position because the position json is missing: $jsonObject")
                return null
            }

        return TeaserToiDto.PictureOverPictureDto.Position(
            h = parsePositionH(positionJson),
            v = parsePositionV(positionJson),
        )
    }

    @VisibleForTesting
    fun parsePositionH(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.PictureOverPicture.POSITION_H)

    @VisibleForTesting
    fun parsePositionV(jsonObject: JsonObject): String? =
        jsonObject.getString(Keys.PictureOverPicture.POSITION_V)

    companion object {
        // Wire key names for this widget. They are kept separate from TeaserToiMiddleDtoParser's
        // keys, so renaming one here does not affect that parser.
        object Keys {
            const val TYPE_OF_SPORT = "typeOfSport"
            const val SUBTITLE = "subtitle"
            const val TARGET_CONTENT_TYPE = "targetContentType"
            const val TEASER_VIDEO = "teaserVideo"
            const val TITLE = "title"
            const val TRACK = "track"
            const val VIDEO = "video"
            const val ACCENT_COLOR = "accentColor"
            const val ARTICLE_ID = "articleId"
            const val AUREUS_OFFER_ID = "aureusOfferId"
            const val BADGE = "badge"
            const val BULLETPOINTS = "bulletpoints"
            const val CATCHWORD = "catchword"
            const val COMMERCIAL = "commercial"
            const val COMMERCIAL_TYPE = "commercialType"
            const val CUE_LIVE_ID = "ralraFenId"
            const val IMAGE = "image"
            const val IS_PLUS = "isPlus"
            const val IS_PLUS_CONTENT = "isPlusContent"
            const val LABEL_TEXT = "labelText"
            const val LAYOUT_TEMPLATE = "layoutTemplate"
            const val LINK = "link"
            const val MATCH_ID = "matchId"
            /**
             * The wire key is the short "pop", not the constant's longer name.
             */
            const val PICTURE_OVER_PICTURE = "pop"

            object Badge {
                const val BACKGROUND_COLOR = "backgroundColor"
                const val IS_LIVE = "isLive"
                const val TEXT = "text"
            }

            /**
             * These keys are resolved against the nested pop and position objects. "h" and "v" are
             * looked up only inside position.
             */
            object PictureOverPicture {
                const val IMAGE = "image"
                const val POSITION = "position"
                const val POSITION_H = "h"
                const val POSITION_V = "v"
            }
        }
    }
}
