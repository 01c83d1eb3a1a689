/*
 * Carousel-level event carrying the clicked tile's model together with a carousel view model.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

import ch.blick.news.widgets.domain.entity.LinkCarouselModel

data class LinkCarouselTileClickEvent(
    val clickedTile: LinkCarouselModel.Tile,
    val viewModel: LinkCarouselViewModel,
) : LinkCarouselEvent
