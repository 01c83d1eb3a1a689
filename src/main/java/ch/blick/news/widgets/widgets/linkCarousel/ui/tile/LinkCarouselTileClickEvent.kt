/*
 * Tile-level event carrying the view model of the tile that was clicked.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui.tile

data class LinkCarouselTileClickEvent(
   val viewModel: LinkCarouselTileViewModel,
) : LinkCarouselTileEvent
