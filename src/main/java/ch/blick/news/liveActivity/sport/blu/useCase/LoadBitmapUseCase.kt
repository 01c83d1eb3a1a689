/*
 * Turns an image path into a Single of an optional bitmap, adapting the callback-based ImageLoader
 * through Single.create. A blank path, a path that is not a usable link, a null bitmap and a
 * failed load all emit an empty Optional instead of an error. Subscribers therefore get a value in
 * every one of these cases.
 */
package ch.blick.news.liveActivity.sport.blu.useCase

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.loader.ImageLoader
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber

class LoadBitmapUseCase (
    private val context: Context,
    private val imageLoader: ImageLoader
) {

    fun loadBitmap(imagePath: String?): Single<Optional<Bitmap>> {

        if (imagePath.isNullOrBlank()) {
            return Single.just(Optional.empty())
        }

        // When toLinkOrNull yields null, the Single completes with an empty value and the loader
        // is never called.
        val imageSource = imagePath.toLinkOrNull()?.toImageSource()
            ?: return Single.just(Optional.empty())

        // The request starts only when the Single is subscribed, and each subscription starts its
        // own load.
        return Single.create { emitter ->
            load(imageSource, this, emitter)
        }
    }

    companion object {
        /**
         * This method lives in the companion, so it takes the use case as a parameter and reads
         * its private context and imageLoader through that reference.
         */
        private fun load(
            imageSource: ImageSource,
            useCase: LoadBitmapUseCase,
            emitter: SingleEmitter<Optional<Bitmap>>
        ) {
            val request = ImageRequest.Builder(imageSource).build()
            useCase.imageLoader.load(useCase.context, request, useCase.createImageRequestTarget(emitter))
        }
    }

    private fun createImageRequestTarget(emitter: SingleEmitter<Optional<Bitmap>>) =
        object : ImageRequest.Target {
            override fun onStart(placeholder: ImageRequest.Image?) {
                super.onStart(placeholder)
            }

            override fun onSuccess(image: ImageRequest.Image) {
                // The when covers both image kinds: a bitmap is taken as is and a drawable is
                // converted. The result is checked for null below before it is emitted.
                val bitmap = when (image) {
                    is ImageRequest.BitmapImage -> image.bitmap
                    is ImageRequest.DrawableImage -> image.drawable.toBitmap()
                }

                if (bitmap == null) {
                    Timber.e("Unable to load team logo.")
                    emitter.onSuccess(Optional.empty())
                } else {
                    emitter.onSuccess(bitmap.optionalOf())
                }
            }

            // A failed load is logged and emitted as success with an empty Optional, not through
            // emitter.onError.
            override fun onError(errorImage: ImageRequest.Image?) {
                Timber.e("Unable to load team logo.")
                emitter.onSuccess(Optional.empty())
            }
        }
}
