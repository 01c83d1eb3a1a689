/*
 * Describes one image load as a request that only Builder can make. It also holds the image, size,
 * listener and target types that loads report back through. Any builder field left unset is null
 * in the request, so a loader can tell an unset field from a set one.
 */
package ch.blick.news.image.loader

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import ch.blick.news.image.model.ImageSource

class ImageRequest private constructor(
    @DrawableRes
    val errorResId: Int?,
    val source: ImageSource?,
    val listener: Listener?,
    @DrawableRes
    val placeholderResId: Int?,
    val size: Size?,
    val videoFrameMs: Long?
) {

    /**
     * Sealed with two variants, so a when over it, as in toDrawable, needs no else branch and must
     * change if a variant is added.
     */
    sealed interface Image

    data class BitmapImage(
        val bitmap: Bitmap,
    ) : Image

    data class DrawableImage(
        val drawable: Drawable
    ) : Image

    data class Size(
        val height: Int,
        val width: Int
    )

    interface Listener {
        fun onCancel()
        fun onError(error: Throwable, errorImage: Image?)
        fun onStart(placeholderImage: Image?)
        fun onSuccess(image: Image)
    }

    /**
     * Unlike Listener, onStart has an empty default and there is no cancel callback, so an
     * implementer must handle only error and success.
     */
    interface Target {
        fun onStart(placeholderImage: Image?) {}
        fun onError(errorImage: Image?)
        fun onSuccess(image: Image)
    }

    /**
     * The source is fixed when the builder is made and has no setter. Each setter overwrites the
     * earlier value and returns this builder for chaining.
     */
    class Builder(
        private var source: ImageSource?
    ) {
        private var errorResId: Int? = null
        private var listener: Listener? = null
        private var placeholderResId: Int? = null
        private var size: Size? = null
        private var videoFrameMs: Long? = null

        /**
         * Can be called more than once, and each call makes a new request from the current values.
         */
        fun build(): ImageRequest {
            return ImageRequest(
                errorResId = errorResId,
                source = source,
                listener = listener,
                placeholderResId = placeholderResId,
                size = size,
                videoFrameMs = videoFrameMs
            )
        }

        fun setErrorResId(
            @DrawableRes errorResId: Int
        ): Builder = apply {
            this.errorResId = errorResId
        }

        fun setListener(listener: Listener): Builder = apply {
            this.listener = listener
        }

        fun setPlaceholderResId(
            @DrawableRes placeholderResId: Int
        ): Builder = apply {
            this.placeholderResId = placeholderResId
        }

        /**
         * Height comes first: setSize(200, 100) gives height 200 and width 100.
         */
        fun setSize(height: Int, width: Int): Builder = apply {
            size = Size(
                height = height,
                width = width
            )
        }

        fun setVideoFrameMs(videoFrameMs: Long): Builder = apply {
            this.videoFrameMs = videoFrameMs
        }
    }

    companion object {
        /**
         * A bitmap is wrapped in a new BitmapDrawable on each call, using the given resources,
         * while a drawable image returns its own instance.
         */
        fun Image.toDrawable(resources: Resources): Drawable {
            return when (this) {
                is BitmapImage -> BitmapDrawable(resources, bitmap)
                is DrawableImage -> drawable
            }
        }
    }


}
