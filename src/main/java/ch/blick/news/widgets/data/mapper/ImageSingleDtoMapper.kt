/*
 * Converts single-image DTOs into image models, either as standalone single-image widgets or as
 * gallery items for the gallery mapper. Both paths go through toImageModel, which throws
 * MissingDtoParameterException when the DTO has no image. Each public entry point catches it, logs
 * at debug level and returns null.
 */
package ch.blick.news.widgets.data.mapper

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.data.dto.ImageSingleDto
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ImageGalleryModel
import ch.blick.news.widgets.domain.entity.ImageSingleModel

import java.util.UUID

import timber.log.Timber

public class ImageSingleDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
) {

    @VisibleForTesting
    public fun mapBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting
    public fun mapTitle(imageSingleDto: ImageSingleDto): String? {
        return imageSingleDto.caption
    }

    @VisibleForTesting
    public fun toImageModel(imageSingleDto: ImageSingleDto): ImageModel {
        // Caption and credit from the single-image DTO are handed to the image mapper together
        // with the image DTO.
        return imageSingleDto.imageDto
            ?.let { imageDto ->
                val caption = mapTitle(imageSingleDto)
                val credit = imageSingleDto.creditDto

                imageDtoMapper.toImageModelWithCaption(caption, credit, imageDto)
            }
            ?: throw MissingDtoParameterException("Unable to extract ImageModel from ImageSingleDto because image is missing: $imageSingleDto")
    }

    @VisibleForTesting
    public fun resolveFlag(
        forcedValues: ForcedValues?,
        imageSingleDto: ImageSingleDto,
    ): Boolean? {
        return forcedValues?.subscriptionRequired
            ?: imageSingleDto.isSubscriptionRequired
    }

    public fun toGalleryImage(imageSingleDto: ImageSingleDto): ImageGalleryModel.Item.Image? = try {
        // A fresh random id is made on every call, so mapping the same DTO twice yields two
        // distinct items.
        val id = UUID.randomUUID().toString()
        val image = toImageModel(imageSingleDto)

        ImageGalleryModel.Item.Image(id, image)
    } catch (error: MissingDtoParameterException) {
        Timber.d(error)
        // Returning null lets the gallery mapper's mapNotNull skip this entry.
        null
    }

    public fun toSingleModel(forcedValues: ForcedValues?, imageSingleDto: ImageSingleDto): ImageSingleModel? = try {
        // Width is left null here; only the gallery mapper's one-image path fills it.
        ImageSingleModel(
            block = mapBlock(forcedValues),
            image = toImageModel(imageSingleDto),
            imageWidth = null,
            infoSpacing = null,
            isSubscriptionRequired = resolveFlag(forcedValues, imageSingleDto),
        )
    } catch (error: MissingDtoParameterException) {
        Timber.d(error)
        null
    }
}
