/*
 * Converts a teaser DTO into a TeaserToiModel, or into null when a required value is missing.
 * toModel calls one small helper per model field. The helpers for required fields (title, link and
 * image) throw MissingDtoParameterException, and toModel catches it, logs it and returns null.
 * Optional parts such as the video, badge and picture over picture are handled by nested helpers
 * that log and return null themselves, so a bad optional part drops only that part. When
 * ForcedValues are given, they take precedence over the DTO for the block, the offer id and the
 * subscription flag.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.sport.data.contract.api.SportTypeParser
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel

import timber.log.Timber

public class TeaserToiDtoMapper(
    private val commercialDtoMapper: CommercialDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    /**
     * Arguments are evaluated in the listed order, so when several required values are missing,
     * the first failing helper is the one whose exception gets logged. Example: a DTO with a title
     * and an image but a null linkDto makes mapLink throw, and the result is null. Only
     * MissingDtoParameterException is caught here; any other exception from a collaborator
     * propagates to the caller.
     */
    public fun toModel(forcedValues: ForcedValues?, teaserToiDto: TeaserToiDto): TeaserToiModel? {
        return try {
            TeaserToiModel(
                accentColorHex = getSupertitle(teaserToiDto),
                articleId = getHeadline(teaserToiDto),
                aureusOfferId = resolveSubtitle(forcedValues, teaserToiDto),
                badge = mapBadge(teaserToiDto),
                block = resolveBlock(forcedValues),
                bulletPoints = getTags(teaserToiDto),
                catchword = getByline(teaserToiDto),
                commercialModel = mapCommercial(teaserToiDto),
                ralraFenId = getSection(teaserToiDto),
                imageModel = mapImage(teaserToiDto),
                isImmersive = defaultWeeklyMagazine,
                isPlus = isFlagSet(teaserToiDto),
                isSubscriptionRequired = resolveFlag(forcedValues, teaserToiDto),
                label = getTeaserType(teaserToiDto),
                link = mapLink(teaserToiDto),
                pictureOverPicture = mapPictureOverPicture(teaserToiDto),
                sport = mapSport(teaserToiDto),
                subtitle = getStoryLabel(teaserToiDto),
                targetContentType = mapTargetContentType(teaserToiDto),
                title = getTitle(teaserToiDto),
                track = isPremium(teaserToiDto),
                video = mapVideo(teaserToiDto),
                videoLabel = mapVideoLabel(teaserToiDto),
            )
        } catch (exception: MissingDtoParameterException) {
            // The failure is only logged as a warning; the caller sees nothing but the null
            // result.
            Timber.Forest.w(exception)
            null
        }
    }

    /**
     * Always false, so isImmersive never depends on the DTO.
     */
    @get:VisibleForTesting
    internal val defaultWeeklyMagazine: Boolean
        get() = false

    /**
     * A null isPlus counts as false, so the model's isPlus is never null.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun isFlagSet(teaserToiDto: TeaserToiDto): Boolean {
        return teaserToiDto.isPlus == true
    }

    /**
     * A non-null forced subscriptionRequired overrides the DTO. When forcedValues is null or its
     * flag is null, the DTO's value is used, even if that is null. Example: forced false with DTO
     * true gives false, because the elvis operator falls through only on null.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun resolveFlag(forcedValues: ForcedValues?, teaserToiDto: TeaserToiDto): Boolean? {
        return forcedValues?.subscriptionRequired ?: teaserToiDto.isSubscriptionRequired
    }

    /**
     * Uses the same precedence as resolveFlag: a non-null forced offerId wins; otherwise the DTO's
     * aureusOfferId is used.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun resolveSubtitle(forcedValues: ForcedValues?, teaserToiDto: TeaserToiDto): String? {
        return forcedValues?.offerId ?: teaserToiDto.aureusOfferId
    }

    /**
     * Both the image and a recognised position must resolve. If either fails, this whole part is
     * dropped with a warning while the teaser itself still maps. An absent pictureOverPictureDto
     * returns null without logging.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapPictureOverPicture(teaserToiDto: TeaserToiDto): TeaserToiModel.PictureOverPicture? {
        val pictureOverPictureDto = teaserToiDto.pictureOverPictureDto ?: return null
        val image = mapPictureImage(pictureOverPictureDto) ?: run {
            Timber.Forest.w("Unable to create picture over picture image model from: $pictureOverPictureDto")
            return null
        }
        val position = mapPictureOverPicturePosition(pictureOverPictureDto) ?: run {
            Timber.Forest.w("Unable to create picture over picture position from: $pictureOverPictureDto")
            return null
        }
        return TeaserToiModel.PictureOverPicture(image, position)
    }

    /**
     * Returns null when the DTO has no image, unlike mapImage, which throws in that case.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapPictureImage(pictureOverPictureDto: TeaserToiDto.PictureOverPictureDto): ImageModel? {
        return pictureOverPictureDto.imageDto?.let {
            imageDtoMapper.toImageModel(it)
        }
    }

    /**
     * This step logs only a missing position object. Missing or blank coordinates are handled in
     * mapPosition.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapPictureOverPicturePosition(pictureOverPictureDto: TeaserToiDto.PictureOverPictureDto): TeaserToiModel.PictureOverPicture.Position? {
        val position = pictureOverPictureDto.position ?: run {
            Timber.Forest.w("Unable to get the position because it is missing: pictureOverPictureDto=$pictureOverPictureDto")
            return null
        }
        return mapPosition(position)
    }

    /**
     * Blank coordinates are rejected here, so resolvePosition only ever receives non-blank text.
     * Unrecognised non-blank values still return null from resolvePosition, without a separate log
     * line.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapPosition(position: TeaserToiDto.PictureOverPictureDto.Position): TeaserToiModel.PictureOverPicture.Position? {
        val horizontal = position.horizontal
        val vertical = position.vertical
        return if (!horizontal.isNullOrBlank() && !vertical.isNullOrBlank()) {
            resolvePosition(horizontal, vertical)
        } else {
            Timber.Forest.w("Unable to get the position because horizontal or vertical are missing: horizontal=$horizontal, vertical=$vertical")
            null
        }
    }

    /**
     * Matching is exact and case-sensitive against the lowercase constants. Example: vertical
     * "bottom" with horizontal "left" gives BOTTOM_LEFT, while "Top" with "left", or "top" with
     * "center", gives null.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun resolvePosition(horizontal: String, vertical: String): TeaserToiModel.PictureOverPicture.Position? {
        return when (vertical) {
            PictureOverPicture.POSITION_TOP ->
                when (horizontal) {
                    PictureOverPicture.POSITION_LEFT -> TeaserToiModel.PictureOverPicture.Position.TOP_LEFT
                    PictureOverPicture.POSITION_RIGHT -> TeaserToiModel.PictureOverPicture.Position.TOP_RIGHT
                    else -> null
                }
            PictureOverPicture.POSITION_BOTTOM ->
                when (horizontal) {
                    PictureOverPicture.POSITION_LEFT -> TeaserToiModel.PictureOverPicture.Position.BOTTOM_LEFT
                    PictureOverPicture.POSITION_RIGHT -> TeaserToiModel.PictureOverPicture.Position.BOTTOM_RIGHT
                    else -> null
                }
            else -> null
        }
    }

    /**
     * Reads teaserVideoDto, not the videoDto used by mapVideoLabel. A missing or blank jwVideoId
     * is caught here, and the return exits mapVideo with null, so only the video is dropped and
     * toModel still succeeds.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapVideo(teaserToiDto: TeaserToiDto): TeaserToiModel.Video? {
        return teaserToiDto.teaserVideoDto?.let { videoDto ->
            val videoId = try {
                getJwVideoId(videoDto)
            } catch (exception: MissingDtoParameterException) {
                Timber.Forest.w(exception)
                return null
            }
            val videoDuration = mapVideoDuration(videoDto)
            TeaserToiModel.Video(
                jwVideoId = videoId,
                videoDuration = videoDuration,
            )
        }
    }

    /**
     * Needs both a non-blank matchId and a sport type that the parser returns. If either is null,
     * the whole sport is null.
     */
    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapSport(teaserToiDto: TeaserToiDto): TeaserToiModel.Sport? {
        return getSportName(teaserToiDto)?.let { name ->
            mapSportType(teaserToiDto)?.let { type ->
                TeaserToiModel.Sport(name, type)
            }
        }
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getSportName(teaserToiDto: TeaserToiDto): String? {
        // A blank matchId is treated the same as a null one.
        return teaserToiDto.matchId?.takeIf { it.isNotBlank() }
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapSportType(teaserToiDto: TeaserToiDto): SportType? {
        // Hands the raw sportType text to the parser; a null sportType skips the parser entirely.
        return teaserToiDto.sportType?.let {
            sportTypeParser.parse(it)
        }
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getStoryLabel(teaserToiDto: TeaserToiDto): String? {
        // Returns the DTO's subtitle unchanged, including null.
        return teaserToiDto.subtitle
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapTargetContentType(teaserToiDto: TeaserToiDto): TargetContentType {
        // Falls back to Default.defaultType (STORY) when the DTO has no target content type, or
        // when the mapper's result is null.
        return teaserToiDto.targetContentType?.let {
            targetContentTypeMapper.toTargetContentType(it)
        } ?: Default.defaultType
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getTitle(teaserToiDto: TeaserToiDto): String {
        // A null or blank title throws, which makes toModel return null for the whole teaser.
        return teaserToiDto.title?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException("Unable to get the title from teaserToiDto: $teaserToiDto")
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getJwVideoId(videoDto: VideoDto): String {
        // A null or blank id throws. mapVideo catches this, so it never reaches toModel.
        return videoDto.jwVideoId.takeIf { !it.isNullOrBlank() } ?: throw MissingDtoParameterException("Unable to get jwVideoId from videoDto: $videoDto")
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapVideoLabel(teaserToiDto: TeaserToiDto): TeaserToiModel.VideoLabel? {
        // Built from videoDto independently of mapVideo's teaserVideoDto, so a teaser may end up
        // with a label, a video, both or neither.
        return teaserToiDto.videoDto?.let { videoDto ->
            val videoDuration = mapVideoDuration(videoDto)
            TeaserToiModel.VideoLabel(
                videoDuration = videoDuration,
            )
        }
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapVideoDuration(videoDto: VideoDto): VideoDuration {
        // mapVideo and mapVideoLabel both get their duration through this method from
        // videoDurationMapper.
        return videoDurationMapper.toVideoDuration(videoDto.duration)
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapLink(teaserToiDto: TeaserToiDto): Link {
        // Throws when linkDto is null, when its href is null, or when toLinkOrNull returns null
        // for the href. Any of these makes the whole teaser null.
        return teaserToiDto.linkDto?.let { link ->
            link.href?.let { href ->
                href.toLinkOrNull()
            }
        } ?: throw MissingDtoParameterException("Unable to extract a linkModel from linkDto")
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getTeaserType(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.label
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapImage(teaserToiDto: TeaserToiDto): ImageModel {
        // Required value: a missing imageDto throws and makes toModel return null.
        return teaserToiDto.imageDto?.let { imageDto ->
            imageDtoMapper.toImageModel(imageDto)
        } ?: throw MissingDtoParameterException("Unable to get the image from teaserToiDto: $teaserToiDto")
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getSection(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.ralraFenId
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapCommercial(teaserToiDto: TeaserToiDto): CommercialModel? {
        // Needs both a non-blank commercialType and a commercialDto; otherwise it returns null
        // without logging.
        return (
            teaserToiDto.commercialType?.takeIf { it.isNotBlank() }?.let { commercialType ->
                teaserToiDto.commercialDto?.let { commercialDto ->
                    commercialDtoMapper.toCommercialModel(commercialDto, commercialType)
                }
            }
        )
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getByline(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.catchword
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getTags(teaserToiDto: TeaserToiDto): List<String>? {
        return teaserToiDto.bulletPoints
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun resolveBlock(forcedValues: ForcedValues?): Block? {
        // The block comes only from the forced values; this method never reads it from the DTO.
        return forcedValues?.block
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun mapBadge(teaserToiDto: TeaserToiDto): TeaserToiModel.Badge? {
        // A badge needs both a backgroundColor and a text. If either is missing, the error is
        // logged and only the badge is dropped, not the teaser. A null badgeDto returns null
        // without logging.
        return teaserToiDto.takeIf { teaserToiDto.badgeDto != null }?.badgeDto?.let { badgeDto ->
            try {
                TeaserToiModel.Badge(
                    backgroundColorHex = getBadgeBackgroundColor(badgeDto),
                    isLive = isBadgeEnabled(badgeDto),
                    text = getBadgeText(badgeDto),
                )
            } catch (exception: MissingDtoParameterException) {
                Timber.Forest.w(exception)
                null
            }
        }
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getBadgeBackgroundColor(badgeDto: TeaserToiDto.BadgeDto): String {
        // Only a null color throws; an empty string is passed through as given.
        return badgeDto.backgroundColor ?: throw MissingDtoParameterException("Unable to get the badge backgroundColor from badgeDto: $badgeDto")
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun isBadgeEnabled(badgeDto: TeaserToiDto.BadgeDto): Boolean {
        // A null isLive reads as false.
        return badgeDto.isLive ?: false
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getBadgeText(badgeDto: TeaserToiDto.BadgeDto): String {
        // Only a null text throws; an empty string is accepted.
        return badgeDto.text ?: throw MissingDtoParameterException("Unable to get the badge text from badgeDto: $badgeDto")
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun isPremium(teaserToiDto: TeaserToiDto): Boolean {
        // A null track reads as false, so the model's track is never null.
        return teaserToiDto.track ?: false
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getHeadline(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.articleId
    }

    @VisibleForTesting(VisibleForTesting.PRIVATE)
    internal fun getSupertitle(teaserToiDto: TeaserToiDto): String? {
        return teaserToiDto.accentColorHex
    }

    companion object {

        object Default {

            /**
             * Used by mapTargetContentType when it cannot produce a type.
             */
            val defaultType: TargetContentType = TargetContentType.STORY
        }

        // Raw position values of a picture over picture as delivered by the API
        object PictureOverPicture {

            /**
             * These values are compared case-sensitively in resolvePosition: top and bottom for
             * the vertical coordinate, left and right for the horizontal one.
             */
            const val POSITION_TOP = "top"

            const val POSITION_BOTTOM = "bottom"

            const val POSITION_LEFT = "left"

            const val POSITION_RIGHT = "right"
        }
    }
}
