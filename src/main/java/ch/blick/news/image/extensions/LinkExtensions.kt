/*
 * Wraps a bare link as an ImageSource without crop data.
 */
package ch.blick.news.image.extensions

import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth

fun Link.toImageSource(
    linkDark: Link? = null,
    ratio: ImageRatio? = null,
    width: ImageWidth? = null
): ImageSource {
    // Ratio, width and dark link stay null unless the caller passes them.
    return ImageSource(
        crop = null,
        link = this,
        linkDark = linkDark,
        ratio = ratio,
        width = width
    )
}
