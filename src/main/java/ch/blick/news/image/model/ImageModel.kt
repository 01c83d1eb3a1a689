/*
 * Describes an image with an optional caption and credit, its crops keyed by ratio, a light link
 * and an optional dark link.
 */
package ch.blick.news.image.model

import ch.blick.news.base.interfaces.Link

data class ImageModel(
    val caption: String?,
    val credit: Credit?,
    val crops: Map<ImageRatio, CropModel>,
    val link: Link,
    val linkDark: Link?,
) {
    data class Credit(
        val link: Link?,
        val text: String
    )
}
