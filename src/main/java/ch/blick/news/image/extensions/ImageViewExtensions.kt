package ch.blick.news.image.extensions

import android.widget.ImageView
import ch.blick.news.image.loader.ImageLoader
import ch.blick.news.image.loader.ImageRequest
import org.koin.java.KoinJavaComponent

object ImageViewExtensions {

    /**
     * Resolved lazily from Koin on the first load, so Koin must be started before any view loads
     * an image.
     */
    private val imageLoader: ImageLoader by KoinJavaComponent.inject(ImageLoader::class.java)

    fun ImageView.load(
        imageRequest: ImageRequest
    ): ImageLoader.Disposable = imageLoader.loadInto(
        imageRequest = imageRequest,
        targetImageView = this
    )
}
