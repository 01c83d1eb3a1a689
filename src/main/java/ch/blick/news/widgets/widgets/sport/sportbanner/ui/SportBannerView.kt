/*
 * Shows a sport banner row and forwards taps. Bind casts the generic view model and reads its
 * cached Layout to set the title text, the title visibility and the image. It then wires container
 * clicks back to the view model, which publishes the click event.
 */
package ch.blick.news.widgets.widgets.sport.sportbanner.ui

import androidx.core.view.isVisible
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportBannerBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

class SportBannerView(
    private val binding: SportBannerBinding,
) : WidgetView(binding.root) {
    override lateinit var viewModel: SportBannerViewModel

    data class Layout(
        val imageSource: ImageSource,
        val isTitleVisible: Boolean,
        val title: String?,
    )

    override fun bind(viewModel: WidgetViewModel) {
        /**
         * Any other view model type throws ClassCastException here, and the smart cast lets the
         * following lines use banner members.
         */
        viewModel as SportBannerViewModel
        this.viewModel = viewModel
        val layout = viewModel.layout
        binding.apply {
            sportBannerTitle.text = layout.title
            sportBannerTitle.isVisible = layout.isTitleVisible
            with(ImageViewExtensions) {
                // The ball drawable is passed for both fallback image arguments.
                sportBannerImage.loadImage(layout.imageSource, R.drawable.sportball, R.drawable.sportball)
            }
            // Clicks are throttled before they reach the view model.
            sportBannerContainer.setThrottledClickHandler {
                viewModel.onClick()
            }
        }
    }
}
