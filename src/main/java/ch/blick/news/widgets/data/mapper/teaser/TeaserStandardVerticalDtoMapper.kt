/*
 * Turns a TeaserStandardVerticalDto, plus optional ForcedValues, into a
 * TeaserStandardVerticalModel. Each model field comes from its own internal map function, and
 * mapTeaser calls them in constructor order. Some of them hand work to the injected commercial,
 * image, sport type, target content type and video duration mappers. Forced values take precedence
 * over the DTO for the kicker and badge, and are the only source of the block. Image, link and
 * title are required: their map functions throw MissingDtoParameterException, which mapTeaser logs
 * and turns into a null teaser.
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
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.CommercialDtoMapper
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.CommercialModel
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel
import timber.log.Timber

/**
 * Keeps no mutable state of its own, so map calls do not depend on one another or on call order.
 */
class TeaserStandardVerticalDtoMapper(
    private val commercialDtoMapper: CommercialDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val sportTypeParser: SportTypeParser,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    companion object {
        /**
         * Fallbacks used when the DTO's layout template or target content type is missing or
         * cannot be mapped.
         */
        object Default {
            val defaultLayoutTemplate = TeaserStandardVerticalModel.LayoutTemplate.DEFAULT
            val defaultTargetContentType = TargetContentType.STORY
        }

        object LayoutTemplateKey
    }

    /**
     * Matches exact lowercase strings only, so "Compact" or " compact" yields null, and
     * mapLayoutTemplate then falls back to DEFAULT.
     */
    private fun parseLayoutTemplate(layoutTemplateString: String): TeaserStandardVerticalModel.LayoutTemplate? =
        when (layoutTemplateString) {
            "compact" -> TeaserStandardVerticalModel.LayoutTemplate.COMPACT
            "default" -> TeaserStandardVerticalModel.LayoutTemplate.DEFAULT
            else -> null
        }

    @VisibleForTesting
    internal fun mapId(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? =
        teaserStandardVerticalDto.accentColorHex

    @VisibleForTesting
    internal fun mapUrl(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? =
        teaserStandardVerticalDto.articleId

    /**
     * A non-null forced offerId wins even over a present aureusOfferId, and so does an empty
     * forced string. The DTO value is used only when forcedValues or its offerId is null.
     */
    @VisibleForTesting
    internal fun mapKicker(
        forcedValues: ForcedValues?,
        teaserStandardVerticalDto: TeaserStandardVerticalDto,
    ) =
        forcedValues?.offerId ?: teaserStandardVerticalDto.aureusOfferId

    /**
     * The DTO plays no part here: without forced values the block is always null.
     */
    @VisibleForTesting
    internal fun mapBlock(
        forcedValues: ForcedValues?,
    ): Block? =
        forcedValues?.block

    @VisibleForTesting
    internal fun mapDescription(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? =
        teaserStandardVerticalDto.catchword

    @VisibleForTesting
    internal fun mapDisplayOrder(teaserStandardVerticalDto: TeaserStandardVerticalDto): Int? =
        teaserStandardVerticalDto.commentsCount

    @VisibleForTesting
    internal fun mapCommercial(teaserStandardVerticalDto: TeaserStandardVerticalDto): CommercialModel? {
        val commercialType = teaserStandardVerticalDto.commercialType
        // Both parts are needed: a blank type such as "  " gives null even when commercialDto is
        // present, and a missing commercialDto gives null even with a valid type.
        return if (!commercialType.isNullOrBlank()) {
            teaserStandardVerticalDto.commercialDto?.let { commercialDtoMapper.toCommercialModel(it, commercialType) }
        } else null
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    internal fun mapImage(teaserStandardVerticalDto: TeaserStandardVerticalDto): ImageModel {
        // Throws when imageDto is null or when the image mapper yields null, which makes the whole
        // teaser null in mapTeaser.
        teaserStandardVerticalDto.imageDto?.let { imageDtoMapper.toImageModel(it) }?.let { return it }
        throw MissingDtoParameterException("Unable to get the image from teaserStandardVerticalDto: $teaserStandardVerticalDto")
    }

    @VisibleForTesting
    internal fun mapAccentColor(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? =
        teaserStandardVerticalDto.label

    @VisibleForTesting
    internal fun mapLayoutTemplate(teaserStandardVerticalDto: TeaserStandardVerticalDto): TeaserStandardVerticalModel.LayoutTemplate =
        teaserStandardVerticalDto.layoutTemplate?.let { template ->
            parseLayoutTemplate(template)
        } ?: Default.defaultLayoutTemplate

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    internal fun mapLink(teaserStandardVerticalDto: TeaserStandardVerticalDto): Link {
        // Needs linkDto, its href and a successful toLinkOrNull conversion. A null at any step
        // throws, and the message does not include the DTO.
        teaserStandardVerticalDto.linkDto?.href?.toLinkOrNull()?.let { return it }
        throw MissingDtoParameterException("Unable to extract a link from this linkDto")
    }

    @VisibleForTesting
    internal fun mapSport(teaserStandardVerticalDto: TeaserStandardVerticalDto): TeaserStandardVerticalModel.Sport? {
        // Sport is all or nothing: if either the name or the type is null, no Sport is built, even
        // if the other part is present.
        val sportName = mapSportName(teaserStandardVerticalDto) ?: return null
        val sportType = mapSportType(teaserStandardVerticalDto) ?: return null
        return TeaserStandardVerticalModel.Sport(sportName, sportType)
    }

    /**
     * A blank matchId such as "" or " " is treated the same as null.
     */
    @VisibleForTesting
    internal fun mapSportName(teaserStandardVerticalDto: TeaserStandardVerticalDto): String? =
        teaserStandardVerticalDto.matchId.takeUnless { it.isNullOrBlank() }

    /**
     * The parser is called only when the DTO carries a sportType string.
     */
    @VisibleForTesting
    internal fun mapSportType(teaserStandardVerticalDto: TeaserStandardVerticalDto): SportType? =
        teaserStandardVerticalDto.sportType?.let { sportTypeParser.parse(it) }

    /**
     * A null DTO value, or a null mapping result, falls back to STORY.
     */
    @VisibleForTesting
    internal fun mapTargetContentType(teaserStandardVerticalDto: TeaserStandardVerticalDto): TargetContentType =
        teaserStandardVerticalDto.targetContentType?.let { targetContentType ->
            targetContentTypeMapper.toTargetContentType(targetContentType)
        } ?: Default.defaultTargetContentType

    /**
     * A null or whitespace-only title throws, so a teaser is never built with an empty title.
     */
    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    internal fun mapTitle(teaserStandardVerticalDto: TeaserStandardVerticalDto): String =
        teaserStandardVerticalDto.title?.takeUnless { it.isBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from teaserStandardVerticalDto: $teaserStandardVerticalDto")

    /**
     * A missing track flag counts as not locked.
     */
    @VisibleForTesting
    internal fun mapIsLocked(teaserStandardVerticalDto: TeaserStandardVerticalDto): Boolean =
        teaserStandardVerticalDto.track ?: false

    @VisibleForTesting
    internal fun mapVideo(videoDto: VideoDto): TeaserStandardVerticalModel.Video =
        TeaserStandardVerticalModel.Video(mapVideoDuration(videoDto))

    /**
     * A null videoDto gives a null video, so the duration mapper is never called.
     */
    @VisibleForTesting
    internal fun mapOptionalVideo(teaserStandardVerticalDto: TeaserStandardVerticalDto): TeaserStandardVerticalModel.Video? =
        teaserStandardVerticalDto.videoDto?.let { mapVideo(it) }

    @VisibleForTesting
    internal fun mapVideoDuration(videoDto: VideoDto): VideoDuration =
        videoDurationMapper.toVideoDuration(videoDto.duration)

    /**
     * Comparing with true maps both null and false isPlus to false.
     */
    @VisibleForTesting
    internal fun mapIsHighlighted(teaserStandardVerticalDto: TeaserStandardVerticalDto): Boolean =
        teaserStandardVerticalDto.isPlus == true

    /**
     * A forced subscriptionRequired wins over the DTO value. The result stays null only when both
     * are null.
     */
    @VisibleForTesting
    internal fun mapShowsBadge(
        forcedValues: ForcedValues?,
        teaserStandardVerticalDto: TeaserStandardVerticalDto
    ): Boolean? =
        (forcedValues?.subscriptionRequired ?: teaserStandardVerticalDto.isSubscriptionRequired)

    /**
     * Arguments are evaluated left to right, so the first failing required field aborts the build:
     * image, then link, then title. Mappers after it are not called. The tenth argument is the
     * constant true, whatever the DTO holds. Only MissingDtoParameterException is caught, and
     * other exceptions propagate to the caller.
     */
    internal fun mapTeaser(
        forcedValues: ForcedValues?,
        teaserStandardVerticalDto: TeaserStandardVerticalDto,
    ): TeaserStandardVerticalModel? {
        try {
            return TeaserStandardVerticalModel(
                mapId(teaserStandardVerticalDto),
                mapUrl(teaserStandardVerticalDto),
                mapKicker(forcedValues, teaserStandardVerticalDto),
                mapBlock(forcedValues),
                mapDescription(teaserStandardVerticalDto),
                mapDisplayOrder(teaserStandardVerticalDto),
                mapCommercial(teaserStandardVerticalDto),
                mapImage(teaserStandardVerticalDto),
                mapIsHighlighted(teaserStandardVerticalDto),
                true,
                mapShowsBadge(forcedValues, teaserStandardVerticalDto),
                mapAccentColor(teaserStandardVerticalDto),
                mapLayoutTemplate(teaserStandardVerticalDto),
                mapLink(teaserStandardVerticalDto),
                mapSport(teaserStandardVerticalDto),
                mapTargetContentType(teaserStandardVerticalDto),
                mapTitle(teaserStandardVerticalDto),
                mapIsLocked(teaserStandardVerticalDto),
                mapOptionalVideo(teaserStandardVerticalDto),
            )
        } catch (exception: MissingDtoParameterException) {
            // The exception is logged before null is returned, so a dropped teaser leaves a trace
            // while the caller just gets no model.
            Timber.e(exception)
            return null
        }
    }
}
