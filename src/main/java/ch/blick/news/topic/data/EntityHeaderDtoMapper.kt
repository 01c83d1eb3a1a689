package ch.blick.news.topic.data

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.EntityHeaderDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.data.mapper.common.SponsorDtoMapper
import ch.blick.news.widgets.domain.entity.common.SponsorModel
import timber.log.Timber

class EntityHeaderDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val sponsorDtoMapper: SponsorDtoMapper
) {

    fun mapHeader(entityHeaderDto: EntityHeaderDto): TopicPage.Header =
        TopicPage.Header(
            backgroundImageModel = mapImage(entityHeaderDto),
            imageModel = mapBackgroundImage(entityHeaderDto),
            relatedEntity = entityHeaderDto.relatedEntityDto?.let { toRelatedEntity(relatedEntityDto = it) },
            sponsorModel = mapSponsor(entityHeaderDto),
            subtitle = mapSubtitle(entityHeaderDto),
            title = mapTitle(entityHeaderDto)
        )

    @VisibleForTesting
    fun mapImage(entityHeaderDto: EntityHeaderDto): ImageModel? =
        entityHeaderDto.backgroundImageDto?.let {
            imageDtoMapper.toImageModel(imageDto = it)
        }

    @VisibleForTesting
    fun mapBackgroundImage(entityHeaderDto: EntityHeaderDto): ImageModel? =
        entityHeaderDto.imageDto?.let {
            imageDtoMapper.toImageModel(imageDto = it)
        }

    @VisibleForTesting
    fun mapSubtitle(entityHeaderDto: EntityHeaderDto): String? = entityHeaderDto.subtitle

    @VisibleForTesting
    fun mapTitle(entityHeaderDto: EntityHeaderDto): String? = entityHeaderDto.title

    @VisibleForTesting
    fun mapSponsor(entityHeaderDto: EntityHeaderDto): SponsorModel? =
        entityHeaderDto.sponsorDto?.let {
            sponsorDtoMapper.toSponsorModel(it)
        }

    /**
     * Only a missing-title exception is caught. The entity becomes null so the rest of the header
     * still maps.
     */
    private fun toRelatedEntity(relatedEntityDto: EntityHeaderDto.RelatedEntity): TopicPage.Header.RelatedEntity? =
        try {
            TopicPage.Header.RelatedEntity(
                link = mapLink(relatedEntityDto = relatedEntityDto),
                title = mapRelatedEntityTitle(relatedEntityDto = relatedEntityDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }

    /**
     * A blank title counts as missing: whitespace-only text throws just like null.
     */
    @VisibleForTesting
    fun mapRelatedEntityTitle(relatedEntityDto: EntityHeaderDto.RelatedEntity): String =
        relatedEntityDto.title?.takeIf { it.isNotBlank() } ?: throw MissingDtoParameterException(
            message = "Unable to map EntityHeaderDto.RelatedEntityDto to TopicPage.Header.RelatedEntity because title is missing."
        )

    /**
     * A null link does not fail the mapping; only the title is required.
     */
    @VisibleForTesting
    fun mapLink(relatedEntityDto: EntityHeaderDto.RelatedEntity): Link? =
        relatedEntityDto.linkDto?.toLink()
}
