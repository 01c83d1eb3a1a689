/*
 * Builds an AdBrandStudioModel from one info entry of an AdBrandStudioDto. Entries are first
 * filtered down to those whose image has a source, and then one of them is picked at random, so
 * repeated calls on the same DTO can give different models. The picked entry supplies the title,
 * the click tracking URL, the tracking class and the image. ForcedValues supplies the block and
 * overrides the DTO's subscription flag. If no usable entry exists, the thrown
 * MissingDtoParameterException is caught and the result is null.
 */
package ch.blick.news.widgets.data.mapper.ad

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.image.data.dto.ImageCropDto
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.widgets.data.dto.ad.AdBrandStudioDto
import ch.blick.news.widgets.data.mapper.ForcedValues
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.ad.AdBrandStudioModel
import timber.log.Timber
import kotlin.random.Random

class AdBrandStudioDtoMapper(private val imageDtoMapper: ImageDtoMapper) {

    fun createModel(adBrandStudioDto: AdBrandStudioDto, forcedValues: ForcedValues?): AdBrandStudioModel? {
        return try {
            // selectInfoDto runs before the model is constructed, so an empty or unusable info
            // list throws here and skips construction entirely.
            val infoDto = adBrandStudioDto.let(::selectInfoDto)

            AdBrandStudioModel(
                block = getForcedBlock(forcedValues),
                clickTrackingUrl = getInfoText(infoDto),
                image = mapInfoImage(infoDto),
                isSubscriptionRequired = resolveFlag(adBrandStudioDto, forcedValues),
                title = getInfoLabel(infoDto),
                trackingClass = getInfoCaption(infoDto)
            )
        } catch (exception: MissingDtoParameterException) {
            Timber.d(exception)
            null
        }
    }

    private fun selectInfoDto(adBrandStudioDto: AdBrandStudioDto): AdBrandStudioDto.InfoDto {
        // Filtering has to come first, because pickRandomInfo assumes its list is non-empty and
        // would fail on an empty one.
        return adBrandStudioDto.let(::filterInfoDtos).let(::pickRandomInfo)
    }

    @VisibleForTesting fun filterInfoDtos(adBrandStudioDto: AdBrandStudioDto): List<AdBrandStudioDto.InfoDto> {
        // Keeps only entries with a non-null imageSrc, so mapInfoImage later always finds an image
        // source. For example, three entries where one has no imageDto leave two.
        val infoDtos = adBrandStudioDto.infoDtos
            ?.filter { info -> info.imageDto?.imageSrc != null }

        return if (infoDtos.isNullOrEmpty()) {
            throw MissingDtoParameterException(
                "Unable to extract AdBrandStudioModel from AdBrandStudioDto because info is missing: $adBrandStudioDto"
            )
        } else {
            infoDtos
        }
    }

    @VisibleForTesting fun pickRandomInfo(infoDtos: List<AdBrandStudioDto.InfoDto>): AdBrandStudioDto.InfoDto {
        // The upper bound of nextInt is exclusive, so with 3 entries the index is 0, 1 or 2. A
        // single entry is returned directly without drawing a random number.
        return if (infoDtos.size == 1) infoDtos[0] else infoDtos[Random.nextInt(0, infoDtos.size)]
    }

    @VisibleForTesting fun resolveFlag(adBrandStudioDto: AdBrandStudioDto, forcedValues: ForcedValues?): Boolean? {
        // A non-null forced value wins even when it is false. For example, forced false with DTO
        // true gives false, while forced null with DTO true gives true.
        return forcedValues?.subscriptionRequired ?: adBrandStudioDto.isSubscriptionRequired
    }

    @VisibleForTesting fun getForcedBlock(forcedValues: ForcedValues?): Block? {
        return forcedValues?.block
    }

    @VisibleForTesting fun getInfoText(infoDto: AdBrandStudioDto.InfoDto): String? {
        return infoDto.clickTrackingUrl
    }

    @VisibleForTesting fun getInfoLabel(infoDto: AdBrandStudioDto.InfoDto): String? {
        return infoDto.title
    }

    @VisibleForTesting fun getInfoCaption(infoDto: AdBrandStudioDto.InfoDto): String? {
        return infoDto.trackingClass
    }

    @VisibleForTesting fun mapInfoImage(infoDto: AdBrandStudioDto.InfoDto): ImageModel {
        // The dark image is optional and passed as null when imageDarkDto is missing. The throw
        // below is reached only when imageDto is null.
        val infoImage = infoDto.imageDto?.let { imageDto ->
            imageDtoMapper.createImageModel(
                cropDtos = mapImageCrops(imageDto),
                imageDarkSrc = infoDto.imageDarkDto?.imageSrc,
                imageSrc = imageDto.imageSrc
            )
        }
        return infoImage ?: throw MissingDtoParameterException("Unable to map infoDto to an imageModel: $infoDto")
    }

    @VisibleForTesting fun mapImageCrops(imageDto: AdBrandStudioDto.ImageDto): Map<String, ImageCropDto> {
        // Gives a map with at most one entry, storing the single crop under the FREE ratio key, or
        // an empty map when there is no crop.
        return imageDto.cropDto
            ?.let { cropDto ->
                mapOf(ImageRatio.FREE.value to cropDto)
            } ?: emptyMap()
    }
}
