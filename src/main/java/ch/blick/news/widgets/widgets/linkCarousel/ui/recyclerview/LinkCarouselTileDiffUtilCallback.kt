/*
 * Tells the tiles adapter's list differ how to match tiles: by model id for identity, and by full
 * model equality for content.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil

import ch.blick.news.widgets.widgets.linkCarousel.ui.tile.LinkCarouselTileViewModel

class LinkCarouselTileDiffUtilCallback : DiffUtil.ItemCallback<LinkCarouselTileViewModel>() {

    override fun areItemsTheSame(oldItem: LinkCarouselTileViewModel, newItem: LinkCarouselTileViewModel): Boolean =
        oldItem.model.id == newItem.model.id

    /**
     * When the ids are equal but the models differ, the differ rebinds that row rather than
     * replacing it.
     */
    override fun areContentsTheSame(newItem: LinkCarouselTileViewModel, oldItem: LinkCarouselTileViewModel): Boolean =
        oldItem.model == newItem.model
}
