/*
 * Supplies drawables for images in HTML text rendered into a TextView. Each parsable source is
 * loaded asynchronously through ImageLoader into an ImageDrawable, which acts as the load target.
 * Each time that target receives a non-null drawable, the drawable is scaled to the TextView's
 * content width, keeping its aspect ratio. The text is then re-set so the layout picks up the new
 * size. Sources that cannot be parsed get the placeholder directly.
 */
package ch.blick.news.widgets.media

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.loader.ImageLoader
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.loader.ImageRequest.Companion.toDrawable
import ch.blick.news.image.loader.ImageRequest.Image
import ch.blick.news.widgets.R

class HtmlImageGetter(
    private val deviceInformationProvider: DeviceInformationProvider,
    private val imageLoader: ImageLoader,
    private val textView: TextView
) : Html.ImageGetter {

    /**
     * A null source, or one that toLinkOrNull and toImageSource cannot turn into an image source,
     * skips loading.
     */
    override fun getDrawable(source: String?): Drawable {
        val imageSource = source?.toLinkOrNull()?.toImageSource()
        return if (imageSource == null) {
            ImageDrawable().apply {
                drawable = textView.context.getDrawableOrNull(R.drawable.placeholder)
            }
        } else {
            val imageDrawable = ImageDrawable()
            val request = ImageRequest.Builder(imageSource)
                .setErrorResId(R.drawable.placeholder)
                .setPlaceholderResId(R.drawable.placeholder)
                .build()

            imageLoader.load(textView.context, request, imageDrawable)
            // Returned before loading finishes; onStart, onSuccess or onError fill it later.
            imageDrawable
        }
    }

    inner class ImageDrawable : BitmapDrawable(), ImageRequest.Target {

        /**
         * Assigning null clears the image but keeps the previous bounds.
         */
        var drawable: Drawable? = null
            set(value) {
                field = value
                value?.let { scaleToWidth(it) }
            }

        private fun scaleToWidth(drawable: Drawable) {
            val imageWidth = drawable.intrinsicWidth
            val ratio = drawable.intrinsicHeight.toFloat() / imageWidth
            // An unmeasured TextView (width 0) falls back to screen width; e.g. 1080 minus padding
            // 20 and 20 gives 1040, and a 500x250 image (ratio 0.5) gets height 520.
            val textWidth = (textView.width.takeIf { it > 0 } ?: deviceInformationProvider.screenWidth) - textView.paddingLeft - textView.paddingRight
            val height = (textWidth * ratio).toInt()
            drawable.setBounds(0, 0, textWidth, height)
            // The TextView sizes the image from this wrapper's bounds, while drawing delegates to
            // the wrapped drawable, so both need them.
            setBounds(0, 0, textWidth, height)
            // Re-set the text so the TextView lays out the resized image.
            textView.text = textView.text
        }

        override fun onStart(placeholderImage: Image?) {
            // A null placeholder clears the drawable until success or error arrives.
            drawable = placeholderImage?.toDrawable(textView.context.resources)
        }

        override fun onSuccess(image: Image) {
            drawable = image.toDrawable(textView.context.resources)
        }

        override fun onError(errorImage: Image?) {
            drawable = errorImage?.toDrawable(textView.context.resources)
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
