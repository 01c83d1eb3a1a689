/*
 * Maps a Coil image to the module's own image wrapper, so callers need not use Coil types.
 */
package ch.blick.news.image.extensions

import ch.blick.news.image.loader.ImageRequest
import coil3.BitmapImage
import coil3.DrawableImage
import coil3.Image

internal fun Image.toRequestImage(): ImageRequest.Image? {
    // Any other kind of Coil image gives null.
    return when (this) {
        is BitmapImage -> ImageRequest.BitmapImage(bitmap = bitmap)
        is DrawableImage -> ImageRequest.DrawableImage(drawable = drawable)
        else -> null
    }
}
