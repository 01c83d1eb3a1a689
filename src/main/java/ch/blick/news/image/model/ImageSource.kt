/*
 * Carries what is needed to resolve one image: its link, an optional dark link, and an optional
 * crop, ratio and width.
 */
package ch.blick.news.image.model

import ch.blick.news.base.interfaces.Link

data class ImageSource(
    val crop: CropModel?,
    val link: Link,
    val linkDark: Link?,
    val ratio: ImageRatio?,
    val width: ImageWidth?
)
