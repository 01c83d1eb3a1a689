/*
 * Holds a crop's height, width and x and y position as plain integers.
 */
package ch.blick.news.image.model

data class CropModel(
    val imageHeight: Int,
    val imageWidth: Int,
    val imageX: Int,
    val imageY: Int
)
