/*
 * Turns a TeaserStandardVerticalVideoDto, plus optional ForcedValues, into a
 * TeaserStandardVerticalVideoModel. toModel builds the model by calling one helper per field.
 * Image, link, title and video are required: their helpers throw MissingDtoParameterException,
 * which toModel catches, logs and turns into a null result. ForcedValues override the offer id and
 * the subscription flag, and supply the block. The helpers keep no state and depend only on the
 * three injected mappers.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserStandardVerticalVideoDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import timber.log.Timber

/**
 * Holds only its injected mappers and has no mutable state, so one instance can map any number of
 * DTOs.
 */
class TeaserStandardVerticalVideoDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper
) {
    /**
     * Passes accentColorHex through unchanged, keeping whatever nullability the DTO property has.
     */
    @VisibleForTesting
    fun getId(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.accentColorHex

    /**
     * Passes articleId through unchanged.
     */
    @VisibleForTesting
    fun getKicker(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.articleId

    /**
     * A non-null forced offerId wins. If forcedValues is null, or its offerId is null, the DTO's
     * aureusOfferId is used instead.
     */
    @VisibleForTesting
    fun getTeaserText(
        forcedValues: ForcedValues?,
        teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto,
    ) = forcedValues?.offerId ?: teaserStandardVerticalVideoDto.aureusOfferId

    /**
     * The block comes only from forced values, so a null forcedValues always gives a null block.
     */
    @VisibleForTesting
    fun getForcedBlock(
        forcedValues: ForcedValues?,
    ) = forcedValues?.block

    /**
     * Passes catchword through unchanged.
     */
    @VisibleForTesting
    fun getSummary(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.catchword

    companion object {
        // Fallback used when the DTO has no mappable target content type
        object Default {
            val contentType = TargetContentType.VIDEO
        }
    }

    /**
     * A null imageDto throws. The exception message embeds the DTO's toString for logging.
     */
    @VisibleForTesting
    fun mapImage(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
            ?: throw MissingDtoParameterException("Unable to get the image from teaserStandardVerticalVideoDto: $teaserStandardVerticalVideoDto")

    @VisibleForTesting
    fun mapLink(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto): Link {
        // A null linkDto, a null href, or an href that toLinkOrNull rejects all leave link null.
        val link = teaserStandardVerticalVideoDto.linkDto?.href?.toLinkOrNull()
        if (link != null) {
            return link
        } else {
            throw MissingDtoParameterException("Unable to extract a link from this linkDto")
        }
    }

    /**
     * A null targetContentType on the DTO, or a null result from the mapper, falls back to VIDEO.
     */
    @VisibleForTesting
    fun mapTargetContentType(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.targetContentType?.let { targetContentTypeMapper.toTargetContentType(it) }
            ?: Default.contentType

    /**
     * Null, empty and whitespace-only titles all throw. For example, "  " fails isNotBlank.
     */
    @VisibleForTesting
    fun mapTitle(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.title?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from teaserStandardVerticalVideoDto: $teaserStandardVerticalVideoDto")

    /**
     * A missing track value counts as false.
     */
    @VisibleForTesting
    fun isFeatured(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.track ?: false

    /**
     * The video model carries only the duration taken from the DTO.
     */
    @VisibleForTesting
    fun mapVideoDto(videoDto: VideoDto) =
        TeaserStandardVerticalVideoModel.Video(
            videoDuration = mapVideoDuration(videoDto)
        )

    /**
     * A null videoDto throws. Otherwise the duration is mapped through mapVideoDto.
     */
    @VisibleForTesting
    fun mapVideo(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.videoDto?.let { mapVideoDto(it) }
            ?: throw MissingDtoParameterException("Unable to get the videoDto  from teaserStandardVerticalVideoDto: $teaserStandardVerticalVideoDto")

    /**
     * Hands the raw duration to VideoDurationMapper without checking it.
     */
    @VisibleForTesting
    fun mapVideoDuration(videoDto: VideoDto) =
        videoDurationMapper.toVideoDuration(videoDto.duration)

    /**
     * The comparison with true makes a null isPlus count as false.
     */
    @VisibleForTesting
    fun isAutoplay(teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto) =
        teaserStandardVerticalVideoDto.isPlus == true

    /**
     * A non-null forced subscriptionRequired overrides the DTO's isSubscriptionRequired. Otherwise
     * the DTO value passes through, null included.
     */
    @VisibleForTesting
    fun resolveFlag(
        forcedValues: ForcedValues?,
        teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto,
    ) = forcedValues?.subscriptionRequired ?: teaserStandardVerticalVideoDto.isSubscriptionRequired

    /**
     * Arguments are evaluated in order, so the first missing required field stops mapping. Only
     * MissingDtoParameterException is caught; other exceptions from the injected mappers
     * propagate. Callers must handle the null return.
     */
    fun toModel(
        forcedValues: ForcedValues?,
        teaserStandardVerticalVideoDto: TeaserStandardVerticalVideoDto,
    ) = try {
        TeaserStandardVerticalVideoModel(
            accentColorHex = getId(teaserStandardVerticalVideoDto),
            articleId = getKicker(teaserStandardVerticalVideoDto),
            aureusOfferId = getTeaserText(forcedValues, teaserStandardVerticalVideoDto),
            block = getForcedBlock(forcedValues),
            catchword = getSummary(teaserStandardVerticalVideoDto),
            imageModel = mapImage(teaserStandardVerticalVideoDto),
            isPlus = isAutoplay(teaserStandardVerticalVideoDto),
            isSubscriptionRequired = resolveFlag(forcedValues, teaserStandardVerticalVideoDto),
            link = mapLink(teaserStandardVerticalVideoDto),
            targetContentType = mapTargetContentType(teaserStandardVerticalVideoDto),
            title = mapTitle(teaserStandardVerticalVideoDto),
            track = isFeatured(teaserStandardVerticalVideoDto),
            video = mapVideo(teaserStandardVerticalVideoDto)
        )
    } catch (exception: MissingDtoParameterException) {
        // Logs the failure before the teaser is dropped as null.
        Timber.e(exception)
        null
    }
}
