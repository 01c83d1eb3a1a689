/*
 * Maps a SolroRiaDto into a SolroRiaModel by converting each bite with its image, link and video,
 * plus an optional section header and forced overrides for block and subscription flag. Missing
 * required values raise MissingDtoParameterException, which is caught at three levels and logged
 * at debug. A bad video becomes null and then makes mapBiteVideo throw, and a bad bite is dropped
 * from the list. A widget left with no bites makes mapSolroRia return null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.data.videoduration.VideoDurationMapper
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.model.VideoDuration
import ch.blick.news.cydevo.data.dto.BiteDto
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.SolroRiaDto
import ch.blick.news.widgets.domain.entity.SolroRiaModel
import ch.blick.news.widgets.domain.entity.SolroRiaModel.Bite
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import timber.log.Timber

/**
 * Mapper throws [MissingDtoParameterException] on mandatory parameters that are missed in the [SolroRiaDto].
 * Exception can be logged but should be handled in the [SolroRiaDtoMapper] to create fallback for next widgets.
 */
class SolroRiaDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val sectionHeaderDtoMapper: SectionHeaderDtoMapper,
    private val videoDurationMapper: VideoDurationMapper,
) {

    /**
     * mapBites throws when no usable bite remains, so such a widget becomes null here instead of
     * propagating the exception.
     */
    fun mapSolroRia(
        solroRiaDto: SolroRiaDto,
        forcedValues: ForcedValues?,
    ): SolroRiaModel? {
        return try {
            SolroRiaModel(
                bites = mapBites(solroRiaDto),
                isSubscriptionRequired = resolveDisplayFlag(solroRiaDto, forcedValues),
                block = mapForcedBlock(forcedValues),
                sectionHeader = mapSectionHeader(solroRiaDto),
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun mapBites(solroRiaDto: SolroRiaDto): List<Bite> {
        // A null list and a list where every bite failed both throw; for example, three bites with
        // one lacking an articleId yield two bites.
        return solroRiaDto.biteDtos?.mapNotNull(::mapBite)?.takeUnless { it.isEmpty() }
            ?: throw MissingDtoParameterException("Unable to extract SolroRiaModel from SolroRiaDto because bites are missed: $solroRiaDto")
    }

    /**
     * A bite is kept only when it has an articleId and a usable video; image, link and title may
     * be null.
     */
    private fun mapBite(biteDto: BiteDto): Bite? {
        return try {
            Bite(
                articleId = extractArticleId(biteDto),
                image = mapImage(biteDto),
                isPromo = isPaid(biteDto),
                isTracked = isLiveBite(biteDto),
                link = mapLink(biteDto),
                title = extractTitle(biteDto),
                video = mapBiteVideo(biteDto),
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    /**
     * Only an empty id is rejected; a whitespace-only id is kept.
     */
    @VisibleForTesting
    fun extractArticleId(biteDto: BiteDto): String =
        biteDto.articleId?.takeUnless { it.isEmpty() } ?: throw MissingDtoParameterException(message = "Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because articleId is missed: $biteDto")

    @VisibleForTesting
    fun mapImage(biteDto: BiteDto): ImageModel? =
        biteDto.imageDto?.let(imageDtoMapper::toImageModel)

    /**
     * A null promo flag counts as false.
     */
    @VisibleForTesting
    fun isPaid(biteDto: BiteDto): Boolean = biteDto.isPromo ?: false

    /**
     * The model's isTracked comes from trackTeaser, with null read as false.
     */
    @VisibleForTesting
    fun isLiveBite(biteDto: BiteDto): Boolean = biteDto.trackTeaser ?: false

    @VisibleForTesting
    fun mapLink(biteDto: BiteDto): Link? =
        biteDto.href?.takeUnless { it.isBlank() }?.toLink()

    @VisibleForTesting
    fun extractTitle(biteDto: BiteDto): String? = biteDto.title

    /**
     * A missing videoDto and one rejected by mapVideoDto both throw, so either way mapBite drops
     * the bite.
     */
    @VisibleForTesting
    fun mapBiteVideo(biteDto: BiteDto): Bite.Video =
        biteDto.videoDto?.let(::mapVideoDto) ?: throw MissingDtoParameterException(message = "Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because video is missed: $biteDto")

    /**
     * A missing or blank videoId makes this return null, which mapBiteVideo turns back into an
     * exception naming the bite DTO.
     */
    private fun mapVideoDto(videoDto: BiteDto.VideoDto): Bite.Video? {
        return try {
            Bite.Video(
                duration = mapDuration(videoDto),
                videoId = extractVideoId(videoDto),
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    fun extractVideoId(videoDto: BiteDto.VideoDto): String =
        videoDto.videoId?.takeUnless(String::isBlank)
            ?: throw MissingDtoParameterException(message = "Unable to extract SolroRiaDto.BiteDto.VideoDto from SolroRiaModel.Bite.Video because videoId is missed: $videoDto")

    @VisibleForTesting
    fun mapDuration(videoDto: BiteDto.VideoDto): VideoDuration =
        videoDurationMapper.toVideoDuration(duration = videoDto.duration)

    /**
     * A non-null forced flag wins even when false; otherwise the DTO flag, possibly null, is used.
     */
    @VisibleForTesting
    fun resolveDisplayFlag(
        solroRiaDto: SolroRiaDto,
        forcedValues: ForcedValues?,
    ): Boolean? {
        return forcedValues?.subscriptionRequired
            ?: solroRiaDto.isSubscriptionRequired
    }

    @VisibleForTesting
    fun mapSectionHeader(solroRiaDto: SolroRiaDto): SectionHeaderModel? {
        // A missing section header gives a null header without failing the widget; toModel
        // receives null as its first argument.
        return solroRiaDto.sectionHeaderDto?.let { sectionHeaderDtoMapper.toModel(null, it) }
    }

    @VisibleForTesting
    fun mapForcedBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    companion object
}
