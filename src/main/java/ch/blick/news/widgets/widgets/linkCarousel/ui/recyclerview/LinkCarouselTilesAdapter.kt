/*
 * Adapts a list of tile view models for a RecyclerView: each submitted list is diffed with the
 * tile callback, and each row inflates a tile binding and hands the item's view model to its
 * holder.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ch.blick.news.widgets.databinding.LinkCarouselItemBinding
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewHolder
import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel

class LinkCarouselTilesAdapter : ListAdapter<LinkCarouselTileViewModel, LinkCarouselTileViewHolder>(LinkCarouselTileDiffUtilCallback()) {

    private fun inflateBinding(context: Context, parent: ViewGroup): LinkCarouselItemBinding {
        val layoutInflater = LayoutInflater.from(context)

        // Passing the parent supplies layout params, while false leaves attaching the view to the
        // RecyclerView.
        return LinkCarouselItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkCarouselTileViewHolder {
        return LinkCarouselTileViewHolder(inflateBinding(parent.context, parent))
    }

    override fun onBindViewHolder(holder: LinkCarouselTileViewHolder, position: Int) {
        // Rebinding a reused holder overwrites its previous view model and click handler.
        holder.bind(getItem(position))
    }
}
