/*
 * Holds one image crop's raw size and position, each nullable until mapped.
 */
package ch.blick.news.image.data.dto

data class ImageCropDto(
    val imageHeight: Int?,
    val imageWidth: Int?,
    val imageX: Int?,
    val imageY: Int?,
)
