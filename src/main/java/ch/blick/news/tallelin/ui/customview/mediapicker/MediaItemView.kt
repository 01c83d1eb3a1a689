/*
 * Shows a square thumbnail for a picked media URI and offers a cancel button whose clicks are
 * throttled. setMediaLink checks whether the URI holds an image or a video. It then builds an
 * ImageRequest sized to a dimension resource and loads it into the bound image view; for videos it
 * also asks for the frame at zero milliseconds. Any other content only logs a warning. The binding
 * is inflated into the view at construction, so the child views exist before any setter runs.
 */
package ch.blick.news.tallelin.ui.customview.mediapicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Px
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.isImage
import ch.blick.news.base.extensions.isVideo
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.tallelin.ui.R
import ch.blick.news.tallelin.ui.databinding.TallelinMediaItemViewBinding
import timber.log.Timber

class MediaItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Blick_Widget_Tallelin_MediaItemView,
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding =
        TallelinMediaItemViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Resolved on first use and then reused. If the dimension resource cannot be read, orZero
     * makes the size 0.
     */
    private val thumbnailSize = lazy { defaultThumbnailSize(context) }

    private val thumbnailSizePx: Int
        get() = thumbnailSize.value

    companion object {

        @Px
        private fun defaultThumbnailSize(context: Context): Int =
            context.getDimensionPixelSizeOrNull(R.dimen.blick_spacing_11_double_sup).orZero()

        private fun dispatchClick(
            listener: View.OnClickListener?,
            view: View,
        ) {
            // A null listener makes the click a no-op.
            listener?.onClick(view)
        }

        private fun handleCancelClick(listener: View.OnClickListener?, v: View) {
            dispatchClick(listener, v)
        }
    }

    /**
     * Sets a [Link] to display in the thumbnail.
     */
    fun setMediaLink(mediaLink: Link.Uri) {
        // Image is checked first, so a URI that passes both checks is shown as an image.
        when {
            mediaLink.uri.isImage(context) -> setImageThumbnail(mediaLink)
            mediaLink.uri.isVideo(context) -> setVideoThumbnail(mediaLink)
            else -> Timber.w("Unable to show thumbnail for ${mediaLink.uri} because it does not contain image or video content.")
        }
    }

    private fun setImageThumbnail(imageLink: Link) {
        binding.apply {
            val request = ImageRequest.Builder(imageLink.toImageSource()).apply {
                setSize(thumbnailSizePx, thumbnailSizePx)
            }.build()
            with(ImageViewExtensions) {
                mediaItemThumbnailImageView.load(request)
            }
        }
    }

    private fun setVideoThumbnail(videoLink: Link) {
        binding.apply {
            val request = ImageRequest.Builder(videoLink.toImageSource()).apply {
                setSize(thumbnailSizePx, thumbnailSizePx)
                // Asks for the frame at the start of the video to use as its thumbnail.
                setVideoFrameMs(0L)
            }.build()
            with(ImageViewExtensions) {
                mediaItemThumbnailImageView.load(request)
            }
        }
    }

    /**
     * Sets a click listener that will be called when the cancel button was clicked.
     * */
    fun setOnCancelButtonClickListener(clickListener: OnClickListener?) {
        // The throttled handler is installed even when clickClickListener is null; a click then
        // reaches dispatchClick and is dropped there.
        binding.mediaItemCancelImageButton.setThrottledClickHandler { v: View ->
            handleCancelClick(
                clickListener,
                v
            )
        }
    }
}
