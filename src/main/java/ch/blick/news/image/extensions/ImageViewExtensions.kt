/*
 * Gives ImageView helpers that build an ImageRequest and hand it, with the view as target, to one
 * shared ImageLoader. The Disposable they return lets the caller cancel the load.
 */
package ch.blick.news.image.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import ch.blick.news.image.loader.ImageLoader
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import org.koin.java.KoinJavaComponent

object ImageViewExtensions {

    /**
     * Koin resolves this on first use, and every later call reuses it, so Koin must have an
     * ImageLoader registered before the first load.
     */
    private val imageLoader: ImageLoader by KoinJavaComponent.inject(ImageLoader::class.java)

    fun ImageView.load(
        imageRequest: ImageRequest
    ): ImageLoader.Disposable = imageLoader.loadInto(
        imageRequest = imageRequest,
        targetImageView = this
    )

    /**
     * Loads the image source with the given placeholder, shown while loading, and error image.
     */
    fun ImageView.loadImage(
        imageSource: ImageSource?,
        @DrawableRes placeholderResId: Int,
        @DrawableRes errorResId: Int,
    ): ImageLoader.Disposable = load(
        ImageRequest.Builder(imageSource)
            .setPlaceholderResId(placeholderResId)
            .setErrorResId(errorResId)
            .build()
    )
}
