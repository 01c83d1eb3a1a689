/*
 * Converts a raw crop into a CropModel only when all four values are present. Fields are checked
 * in the order height, width, x, y, and the first null one is logged as a warning and yields null.
 */
package ch.blick.news.image.data.dto.mapper

import ch.blick.news.image.data.dto.ImageCropDto
import ch.blick.news.image.model.CropModel
import timber.log.Timber

class ImageCropDtoMapper {
  /**
   * Returns a nullable result so a caller building a map can skip incomplete crops. Only null is
   * rejected, so zero or negative values pass through unchanged.
   */
  fun toCropModel(imageCropDto: ImageCropDto) =
    when {
      imageCropDto.imageHeight == null -> {
        Timber.w("Unable to extract CropModel from CropDto because imageHeight is null or empty: $imageCropDto")
        null
      }

      imageCropDto.imageWidth == null -> {
        Timber.w("Unable to extract CropModel from CropDto because imageWidth is null or empty: $imageCropDto")
        null
      }

      imageCropDto.imageX == null -> {
        Timber.w("Unable to extract CropModel from CropDto because imageX is null or empty: $imageCropDto")
        null
      }

      imageCropDto.imageY == null -> {
        Timber.w("Unable to extract CropModel from CropDto because imageY is null or empty: $imageCropDto")
        null
      }

      else -> CropModel(imageHeight = imageCropDto.imageHeight, imageWidth = imageCropDto.imageWidth, imageX = imageCropDto.imageX, imageY = imageCropDto.imageY)
    }
}
