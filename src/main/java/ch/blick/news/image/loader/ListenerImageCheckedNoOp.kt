/*
 * Ignores a non-null image, matching ListenerDelegate's successAction.
 */
package ch.blick.news.image.loader

import ch.blick.news.image.loader.ImageRequest.Image

internal object ListenerImageCheckedNoOp : (Image) -> Unit {
    override operator fun invoke(image: Image) {}
}
