package ch.blick.news.widgets.widgets.ads.brandstudio.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.AdBrandStudioBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import timber.log.Timber

/**
 * Shows a Brand Studio logo sized from the crop dimensions; a click is published through the bound
 * view model.
 */
class AdBrandStudioView(
        private val binding: AdBrandStudioBinding
) : WidgetView(binding.root) {

    override lateinit var viewModel: AdBrandStudioViewModel

    /**
     * Any other view model type throws a ClassCastException here.
     */
    override fun bind(viewModel: WidgetViewModel) = with(viewModel as AdBrandStudioViewModel) {
        this@AdBrandStudioView.viewModel = this

        bindImage(layout)
    }

    private fun bindImage(layout: Layout) {
        val imageView = binding.logo

        // The ratio is set before loading, so the view is sized from the crop even while the
        // placeholder shows.
        imageView.setAspectConstraint(layout.imageHeight, layout.imageWidth)

        with(ImageViewExtensions) {
            imageView.load(ImageRequest.Builder(layout.imageSource)
                    .setErrorResId(R.drawable.ic_loading_image_error_24dp)
                    .setPlaceholderResId(R.drawable.ic_loading_image_error_24dp)
                    .build()
            )
        }
        // The handler reads the viewModel field at click time, so it always publishes for the most
        // recently bound model.
        imageView.setThrottledClickHandler(onClickHandler = { viewModel.publishClick() })
    }

    companion object {

        /**
         * Sets the given image height and width as aspect constraint onto the view.
         *
         * @param imageHeight the desired image height for a particular [ImageView].
         * @param imageWidth the desired image width for a particular [ImageView].
         */
        private fun ImageView.setAspectConstraint(imageHeight: Int?, imageWidth: Int?) {
            // Outside a ConstraintLayout the ratio cannot be applied; the size is left unchanged
            // and only a log entry is written.
            val layoutParams = this.layoutParams as? ConstraintLayout.LayoutParams
                    ?: return Timber.d("Unable to update LayoutParams since the class is not matching: ${this.layoutParams}")

            // Missing, zero or negative sizes fall back to wrap content, which also clears a ratio
            // left from an earlier bind. Example: 1200 x 600 gives "h,1200:600", so the height is
            // half the width.
            if (imageHeight != null && imageHeight > 0 && imageWidth != null && imageWidth > 0) {
                // set height to 0 so that we can use aspect ratio
                layoutParams.height = 0

                // set the aspect ratio
                layoutParams.dimensionRatio = "h,$imageWidth:$imageHeight"
            } else {
                // reset the height to the default value, since we don't know the aspect ratio at this point
                // to specify the height and width
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

                // reset the aspect ratio
                layoutParams.dimensionRatio = null
            }

            // apply the height and width
            this.layoutParams = layoutParams
        }
    }

    /**
     * Represents the needed layout information to set up the [AdBrandStudioView].
     */
    data class Layout(val imageHeight: Int?, val imageSource: ImageSource, val imageWidth: Int?)
}
