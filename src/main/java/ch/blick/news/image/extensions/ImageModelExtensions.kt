/*
 * Builds an ImageSource from an image model for one chosen ratio and width, and carries both the
 * light and dark links.
 */
package ch.blick.news.image.extensions

import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth

fun ImageModel.toImageSource(ratio: ImageRatio, width: ImageWidth): ImageSource {
    // The crop is whatever crops holds for the given ratio.
    return ImageSource(
        crop = crops[ratio],
        link = link,
        linkDark = linkDark,
        ratio = ratio,
        width = width
    )
}
