/*
 * Converts a TeaserToiVideoDto into a TeaserToiVideoModel, or returns null when a required part is
 * missing. The image, the link, a non-blank title and the videoDto are all required. Each helper
 * throws MissingDtoParameterException when its part is missing, and mapTeaser catches it, logs it
 * and returns null. The video's duration goes through the injected VideoDurationMapper and is
 * wrapped in a Video model. The content type defaults to VIDEO, and a non-null ForcedValues
 * supplies the block and can override the subscription flag.
 */
package ch.blick.news.widgets.data.mapper.teaser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.widgets.data.dto.common.VideoDto
import ch.blick.news.widgets.data.dto.teaser.TeaserToiVideoDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.common.TargetContentTypeMapper
import ch.blick.news.widgets.domain.entity.TargetContentType
import ch.blick.news.widgets.domain.entity.teaser.TeaserToiVideoModel
import timber.log.Timber

internal class TeaserToiVideoDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val targetContentTypeMapper: TargetContentTypeMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    /**
     * Arguments are evaluated top to bottom, so the first missing required field stops evaluation.
     * For example, a missing image means the link, title and video are never checked.
     */
    fun mapTeaser(forcedValues: ForcedValues?, teaserToiVideoDto: TeaserToiVideoDto): TeaserToiVideoModel? {
        return try {
            TeaserToiVideoModel(
                accentColorHex = getId(teaserToiVideoDto),
                articleId = getSubtitle(teaserToiVideoDto),
                aureusOfferId = getKicker(teaserToiVideoDto),
                block = getForcedBlock(forcedValues),
                catchword = getSectionName(teaserToiVideoDto),
                imageModel = mapImage(teaserToiVideoDto),
                isPlus = isPinned(teaserToiVideoDto),
                isSubscriptionRequired = resolveBooleanFlag(forcedValues, teaserToiVideoDto),
                link = mapLink(teaserToiVideoDto),
                targetContentType = mapContentType(teaserToiVideoDto),
                title = getTitle(teaserToiVideoDto),
                track = isFeatured(teaserToiVideoDto),
                video = mapVideo(teaserToiVideoDto),
            )
        } catch (ex: MissingDtoParameterException) {
            Timber.w(ex)
            null
        }
    }

    @VisibleForTesting
    fun getId(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.accentColorHex

    @VisibleForTesting
    fun getSubtitle(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.articleId

    @VisibleForTesting
    fun getKicker(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.aureusOfferId

    @VisibleForTesting
    fun getForcedBlock(forcedValues: ForcedValues?) = forcedValues?.block

    @VisibleForTesting
    fun getSectionName(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.catchword

    /**
     * A missing image is fatal here and drops the teaser.
     */
    @VisibleForTesting
    fun mapImage(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.imageDto?.let { imageDto ->
        imageDtoMapper.toImageModel(imageDto)
    } ?: throw MissingDtoParameterException("Unable to get the image from teaserToiVideoDto: $teaserToiVideoDto")

    /**
     * A null linkDto, a null href or an href that toLinkOrNull rejects all throw the same
     * exception.
     */
    @VisibleForTesting
    fun mapLink(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.linkDto?.href?.toLinkOrNull()
        ?: throw MissingDtoParameterException("Unable to extract a link from linkDto: ${teaserToiVideoDto.linkDto}")

    /**
     * Falls back to Default.defaultType (VIDEO) when the DTO has no targetContentType.
     */
    @VisibleForTesting
    fun mapContentType(teaserToiVideoDto: TeaserToiVideoDto): TargetContentType {
        return teaserToiVideoDto.targetContentType?.let(targetContentTypeMapper::toTargetContentType)
            ?: Default.defaultType
    }

    /**
     * Blank titles count as missing.
     */
    @VisibleForTesting
    fun getTitle(teaserToiVideoDto: TeaserToiVideoDto): String {
        return teaserToiVideoDto.title?.takeIf { it.isNotBlank() }
            ?: throw MissingDtoParameterException("Unable to get the title from teaserToiVideoDto: $teaserToiVideoDto")
    }

    /**
     * A missing track becomes false.
     */
    @VisibleForTesting
    fun isFeatured(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.track ?: false

    /**
     * A null videoDto throws; otherwise the DTO passes through toVideoModel and then
     * getVideoDuration.
     */
    @VisibleForTesting
    fun mapVideo(teaserToiVideoDto: TeaserToiVideoDto): TeaserToiVideoModel.Video {
        return teaserToiVideoDto.videoDto?.let(::toVideoModel)
            ?: throw MissingDtoParameterException("Unable to get the videoDto  from teaserToiVideoDto: $teaserToiVideoDto")
    }

    @VisibleForTesting
    fun toVideoModel(videoDto: VideoDto) = TeaserToiVideoModel.Video(getVideoDuration(videoDto))

    /**
     * Which duration values are accepted, and how they are converted, is decided by
     * videoDurationMapper.
     */
    @VisibleForTesting
    fun getVideoDuration(videoDto: VideoDto): VideoDuration {
        return videoDurationMapper.toVideoDuration(videoDto.duration)
    }

    /**
     * A null isPlus maps to false.
     */
    @VisibleForTesting
    fun isPinned(teaserToiVideoDto: TeaserToiVideoDto) = teaserToiVideoDto.isPlus == true

    /**
     * A non-null forced subscriptionRequired, even false, overrides the DTO's
     * isSubscriptionRequired.
     */
    @VisibleForTesting
    fun resolveBooleanFlag(forcedValues: ForcedValues?, teaserToiVideoDto: TeaserToiVideoDto) =
        forcedValues?.subscriptionRequired ?: teaserToiVideoDto.isSubscriptionRequired

    companion object {
        object Default {
            val defaultType = TargetContentType.VIDEO
        }
    }
}
