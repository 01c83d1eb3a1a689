/*
 * Ignores the error and error image, matching ListenerDelegate's errorAction.
 */
package ch.blick.news.image.loader

import ch.blick.news.image.loader.ImageRequest.Image

internal object ListenerErrorNoOp : (Throwable, Image?) -> Unit {
    override operator fun invoke(error: Throwable, errorImage: Image?) {}
}
