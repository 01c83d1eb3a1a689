/*
 * Turns a video carousel DTO into a VideoCarouselModel. Each item goes to the vertical-video
 * teaser mapper, and the optional personalization and section header go to their own mappers.
 * Optional forcedValues supply the block and can override the subscription flag. Only mapTeasers
 * can fail, by throwing MissingDtoParameterException, which mapVideoCarousel logs as a warning
 * before returning null.
 */
package ch.blick.news.widgets.data.mapper.video

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.widgets.data.dto.video.VideoCarouselDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.data.mapper.SectionHeaderDtoMapper
import ch.blick.news.widgets.data.mapper.common.PersonalizationDtoMapper
import ch.blick.news.widgets.data.mapper.teaser.TeaserStandardVerticalVideoDtoMapper
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.Personalization
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel
import ch.blick.news.widgets.domain.entity.video.VideoCarouselModel

import timber.log.Timber

class VideoCarouselDtoMapper(
    private val personalizationDtoMapper: PersonalizationDtoMapper,
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val teaserStandardVerticalVideoDtoMapper: TeaserStandardVerticalVideoDtoMapper,
) {
    fun mapVideoCarousel(
        forcedValues: ForcedValues?,
        videoCarouselDto: VideoCarouselDto
    ): VideoCarouselModel? = try {
        // Named arguments are evaluated in the order written, so when mapTeasers throws, the
        // personalization and section header mappers are never called and the whole carousel is
        // dropped.
        VideoCarouselModel(
            block = forcedBlock(forcedValues),
            isSubscriptionRequired = resolveFlag(forcedValues, videoCarouselDto),
            items = mapTeasers(forcedValues, videoCarouselDto),
            personalization = mapPersonalization(videoCarouselDto),
            sectionHeader = mapSectionHeader(videoCarouselDto),
        )
    } catch (e: MissingDtoParameterException) {
        Timber.w(e)
        null
    }

    @VisibleForTesting
    fun forcedBlock(forcedValues: ForcedValues?): Block? = forcedValues?.block

    @VisibleForTesting
    fun mapTeasers(
        forcedValues: ForcedValues?,
        videoCarouselDto: VideoCarouselDto
    ): List<TeaserStandardVerticalVideoModel> = videoCarouselDto.itemDtos?.mapNotNull {
        teaserStandardVerticalVideoDtoMapper.toModel(forcedValues, it)
    }.takeIf { it.isNullOrEmpty().not() }
        ?: throw MissingDtoParameterException("Unable to get items from videoCarouselDto: $videoCarouselDto")

    @VisibleForTesting
    fun mapPersonalization(videoCarouselDto: VideoCarouselDto): Personalization? =
        videoCarouselDto.personalizationDto?.let { personalizationDtoMapper.toPersonalization(it) }

    /**
     * The first argument to the header mapper is always null, whatever forcedValues the carousel
     * received.
     */
    @VisibleForTesting
    fun mapSectionHeader(videoCarouselDto: VideoCarouselDto): SectionHeaderModel? =
        videoCarouselDto.sectionHeaderDto?.let { sectionHeaderDtoMapper.toModel(
            null,
            it,
        ) }

    /**
     * A non-null forced flag wins even when false, so forced false with DTO true gives false. With
     * no forced flag, the DTO value, possibly null, is used.
     */
    @VisibleForTesting
    fun resolveFlag(
        forcedValues: ForcedValues?,
        videoCarouselDto: VideoCarouselDto
    ): Boolean? = forcedValues?.subscriptionRequired ?: videoCarouselDto.isSubscriptionRequired
}
