/*
 * Ignores a possibly null image, matching ListenerDelegate's startAction.
 */
package ch.blick.news.image.loader

import ch.blick.news.image.loader.ImageRequest.Image

internal object ListenerImageNoOp : (Image?) -> Unit {
    override operator fun invoke(image: Image?) {}
}
