/*
 * Turns raw image payloads into ImageModel values. The public entry points choose a caption, a
 * credit, crops and an optional dark source, then all pass them to createImageModel, which
 * requires a parseable image source. Credit and crop conversion are handed to helper methods and
 * to ImageCropDtoMapper. Their failures become a null credit or dropped crop entries rather than
 * failing the whole image.
 */
package ch.blick.news.image.data.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingDtoParameterException
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.ImageCropDto
import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.image.data.dto.ImageDto.CreditDto
import ch.blick.news.image.model.CropModel
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import timber.log.Timber

class ImageDtoMapper(
  private val imageCropDtoMapper: ImageCropDtoMapper,
) {
  @VisibleForTesting
  fun extractCaption(imageDto: ImageDto) = imageDto.caption

  @VisibleForTesting
  fun toLink(creditDto: CreditDto): Link? = creditDto.href?.toLinkOrNull()

  @VisibleForTesting
  fun extractCreditText(creditDto: CreditDto): String {
    // Null or blank text throws, so toCredit can treat a credit without text as absent.
    return creditDto.text?.takeUnless { it.isBlank() }
      ?: throw MissingDtoParameterException("Missing creditText on this creditDto: $creditDto")
  }

  @VisibleForTesting
  fun toCredit(creditDto: CreditDto) = try {
    ImageModel.Credit(
      link = toLink(creditDto),
      text = extractCreditText(creditDto),
    )
  } catch (e: MissingDtoParameterException) {
    // A missing credit text drops only the credit, and the image is still built.
    Timber.d(e)
    null
  }

  /**
   * Drops keys that ImageRatio.findByValue does not recognise and crops that fail to map. If two
   * keys resolve to the same ratio, toMap keeps the later pair.
   */
  @VisibleForTesting
  fun toCropModels(cropDtos: Map<String, ImageCropDto>): Map<ImageRatio, CropModel> =
    cropDtos
      .mapNotNull { (key, value) ->
        ImageRatio.findByValue(key)
          ?.let { imageRatio ->
            imageCropDtoMapper.toCropModel(value)?.let { imageRatio to it }
          }
      }
      .toMap()

  fun toImageModel(imageDto: ImageDto) = toImageModelWithDark(imageDarkDto = null, imageDto)

  fun toImageModelWithDark(imageDarkDto: ImageDto?, imageDto: ImageDto): ImageModel? =
    createImageModel(
      caption = extractCaption(imageDto),
      creditDto = imageDto.creditDto,
      cropDtos = imageDto.cropDtos,
      imageDarkSrc = imageDarkDto?.imageSrc,
      imageSrc = imageDto.imageSrc,
    )

  /**
   * An explicit caption or credit overrides the one in imageDto and falls back to it when null. No
   * dark source is set here.
   */
  fun toImageModelWithCaption(caption: String?, creditDto: CreditDto?, imageDto: ImageDto): ImageModel? =
    createImageModel(
      caption = caption ?: extractCaption(imageDto),
      creditDto = creditDto ?: imageDto.creditDto,
      cropDtos = imageDto.cropDtos,
      imageDarkSrc = null,
      imageSrc = imageDto.imageSrc,
    )

  fun createImageModel(
    caption: String? = null,
    creditDto: CreditDto? = null,
    cropDtos: Map<String, ImageCropDto>?,
    imageDarkSrc: String? = null,
    imageSrc: String?,
  ): ImageModel? {
    // A missing or unparseable source aborts the whole model, even when the caption, credit or
    // crops are valid.
    val image = imageSrc?.toLinkOrNull()
    return if (image != null) {
      // Absent crops become an empty map, and an unparseable dark source leaves only linkDark
      // null.
      ImageModel(
        caption = caption,
        credit = creditDto?.let { toCredit(it) },
        crops = cropDtos?.let { toCropModels(it) } ?: emptyMap(),
        link = image,
        linkDark = imageDarkSrc?.toLinkOrNull(),
      )
    } else {
      Timber.w("Unable to extract ImageModel from ImageDto without image source")
      null
    }
  }
}
