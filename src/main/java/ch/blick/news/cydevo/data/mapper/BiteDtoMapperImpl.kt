/*
 * Turns a parsed BiteDto into a CydeVoBiteModel and attaches an offer id supplied by the caller.
 * Each model field comes from its own helper. articleId and video are required, and a missing one
 * throws MissingDtoParameterException. mapToCydeVoBiteModel catches that exception, logs it at
 * debug level and returns null, so a bad bite is dropped rather than failing whatever is mapping a
 * list. Image and link are optional and become null when absent. Video conversion is delegated to
 * BiteVideoDtoMapper, and its null result counts here as a missing video.
 */
package ch.blick.news.cydevo.data.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.cydevo.data.contract.api.BiteDtoMapper
import ch.blick.news.cydevo.data.dto.BiteDto
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import timber.log.Timber

class BiteDtoMapperImpl(
    private val biteVideoDtoMapper: BiteVideoDtoMapper,
    private val imageDtoMapper: ImageDtoMapper
) : BiteDtoMapper {

    override fun mapToCydeVoBiteModel(
        aureusOfferId: String?,
        biteDto: BiteDto
    ): CydeVoBiteModel? {
        // Constructor arguments are evaluated in order, so a blank articleId throws before image,
        // link or video are mapped. An exception from requireArticleId or mapVideo ends up as a
        // null result.
        return try {
            return CydeVoBiteModel(
                articleId = requireArticleId(biteDto),
                aureusOfferId = aureusOfferId,
                image = mapImage(biteDto),
                link = mapLink(biteDto),
                title = extractTitle(biteDto),
                video = mapVideo(biteDto)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun requireArticleId(biteDto: BiteDto): String {
        // isNullOrBlank rejects null, "" and whitespace-only ids such as "  ". The else branch
        // relies on the smart cast to a non-null String.
        return if (biteDto.articleId.isNullOrBlank()) {
            throw MissingDtoParameterException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because articleId is missed: $biteDto")
        } else {
            biteDto.articleId
        }
    }

    @VisibleForTesting
    fun mapImage(biteDto: BiteDto): ImageModel? {
        val imageDto = biteDto.imageDto

        return if (imageDto != null) {
            imageDtoMapper.toImageModel(imageDto)
        } else {
            null
        }
    }

    @VisibleForTesting
    fun mapLink(biteDto: BiteDto): Link? {
        val hrefDto = biteDto.href

        // A blank href such as " " yields null instead of being passed to toLink.
        return if (!hrefDto.isNullOrBlank()) {
            hrefDto.toLink()
        } else {
            null
        }
    }

    @VisibleForTesting
    fun extractTitle(biteDto: BiteDto): String? {
        return biteDto.title
    }

    @VisibleForTesting
    @Throws(MissingDtoParameterException::class)
    fun mapVideo(biteDto: BiteDto): CydeVoBiteModel.Video {
        val videoDto = biteDto.videoDto

        // Two cases both throw: there is no video object, or BiteVideoDtoMapper rejected it and
        // returned null (for example on a blank videoId). Every bite that maps successfully
        // therefore carries a video.
        return if (videoDto != null) {
            val video = biteVideoDtoMapper.mapVideo(videoDto)

            if (video != null) {
                return video
            } else {
                throw MissingDtoParameterException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because video is missed: $biteDto")
            }
        } else {
            throw MissingDtoParameterException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because video is missed: $biteDto")
        }
    }
}
