/*
 * Renders one bite as a constraint layout. bind stores the view model, pushes its precomputed
 * Layout into the inflated child views, and routes clicks back through that view model. The image
 * is either cleared or loaded from the layout's source with a placeholder.
 */
package ch.blick.news.widgets.widgets.solroria.ui.bite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SolroRiaBiteViewBinding

class SolroRiaBiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Holds the last bound view model; each bind replaces it, as happens when the adapter reuses
     * this view for another item.
     */
    var viewModel: SolroRiaBiteViewModel? = null

    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = SolroRiaBiteViewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )


    /**
     * Display values built by the view model; a null image source clears the image and a null
     * title leaves the text empty.
     */
    data class Layout(
        val imageSource: ImageSource?,
        val title: String?,
        val videoDurationLabelLayout: VideoDurationLabelTextView.Layout,
    )

    fun bind(viewModel: SolroRiaBiteViewModel) {
        this.viewModel = viewModel
        setLayout(viewModel.layout)
        // The lambda captures the view model passed to this call, so each bind installs a handler
        // for the current item.
        setThrottledClickHandler { viewModel.emitClick() }
    }

    private fun setLayout(layout: Layout) {
        setImage(layout.imageSource)
        binding.videoDurationLabelTextView.setLayout(layout.videoDurationLabelLayout)
        binding.blickBiteTextView.text = layout.title
    }

    private fun setImage(imageSource: ImageSource?) {
        // Clearing explicitly matters on reuse, since otherwise a recycled view would keep the
        // previous item's picture.
        if (imageSource == null) {
            binding.solroRiaBiteImage.setImageDrawable(null)
        } else {
            val builder = ImageRequest.Builder(imageSource)
            // The same drawable is shown while loading and on failure
            builder.setPlaceholderResId(R.drawable.solroria_bite_placeholder)
            builder.setErrorResId(R.drawable.solroria_bite_placeholder)
            with(ImageViewExtensions) { binding.solroRiaBiteImage.load(builder.build()) }
        }
    }
}
