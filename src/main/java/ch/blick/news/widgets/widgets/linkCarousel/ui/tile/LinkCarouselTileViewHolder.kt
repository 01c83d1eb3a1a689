/*
 * Renders one carousel tile: bind takes the view model's precomputed layout, loads its image with
 * a shared placeholder for loading and errors, sets the title, and routes root clicks to the view
 * model.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.tile

import androidx.recyclerview.widget.RecyclerView

import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.loader.ImageRequest
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.LinkCarouselItemBinding

class LinkCarouselTileViewHolder(private val binding: LinkCarouselItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the most recently bound view model and is reassigned on every bind.
     */
    private var viewModel: LinkCarouselTileViewModel? = null

    fun bind(viewModel: LinkCarouselTileViewModel) {
        this.viewModel = viewModel
        val layout = viewModel.layout
        bindImage(layout.imageSource)
        binding.title.text = layout.title
        // The handler captures this bind's view model, so a recycled row reports clicks for its
        // current tile.
        binding.root.setThrottledClickHandler { viewModel.emitClick() }
    }

    private fun bindImage(imageSource: ImageSource?) {
        val builder = ImageRequest.Builder(imageSource)
        builder.setErrorResId(R.drawable.hc_red_placeholder)
        builder.setPlaceholderResId(R.drawable.hc_red_placeholder)
        with(ImageViewExtensions) { binding.linkCarouselItemImage.load(builder.build()) }
    }

    data class Layout(
        val id: String,
        val imageSource: ImageSource?,
        val title: String?,
    )
}
