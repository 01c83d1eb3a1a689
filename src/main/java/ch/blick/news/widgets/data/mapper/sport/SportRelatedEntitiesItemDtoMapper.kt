/*
 * Converts one related-entity entry into a model item, or into null when it lacks a link or a
 * non-blank title. The image is optional and is mapped by ImageDtoMapper when present. createItem
 * catches MissingDtoParameterException, so the list mapper can skip just this entry with
 * mapNotNull.
 */
package ch.blick.news.widgets.data.mapper.sport

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.sport.SportRelatedEntitiesDto
import ch.blick.news.widgets.data.extensions.toLink
import ch.blick.news.widgets.domain.entity.sport.SportRelatedEntitiesModel
import timber.log.Timber

class SportRelatedEntitiesItemDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
) {

    fun createItem(itemDto: SportRelatedEntitiesDto.ItemDto): SportRelatedEntitiesModel.Item? {
        return try {
            SportRelatedEntitiesModel.Item(
                imageModel = getImageModel(itemDto),
                link = getLink(itemDto),
                text = getTitle(itemDto)
            )
        } catch (e: MissingDtoParameterException) {
            Timber.d(e)
            null
        }
    }
    @VisibleForTesting
    fun getImageModel(itemDto: SportRelatedEntitiesDto.ItemDto): ImageModel? {
        return itemDto.imageDto?.let { imageDtoMapper.toImageModel(it) }
    }

    /**
     * The whole DTO is embedded in the message, so the debug log shows which entry was skipped.
     */
    @VisibleForTesting
    fun getLink(itemDto: SportRelatedEntitiesDto.ItemDto): Link {
        return itemDto.linkDto?.toLink()
            ?: throw MissingDtoParameterException("Missing link on itemDto=$itemDto")
    }

    /**
     * takeIf keeps the title only when it is non-blank, so an empty or whitespace-only title
     * throws just like a null one.
     */
    @VisibleForTesting
    fun getTitle(itemDto: SportRelatedEntitiesDto.ItemDto): String {
        return itemDto.title.takeIf { !it.isNullOrBlank() }
            ?: throw MissingDtoParameterException("Missing title on itemDto=$itemDto")
    }
}
