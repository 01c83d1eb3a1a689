/*
 * Carousel-level event carrying the view model whose call-to-action button was clicked.
 */
package ch.blick.news.widgets.widgets.linkCarousel.ui

data class LinkCarouselCtaButtonClickEvent(
    val viewModel: LinkCarouselViewModel,
) : LinkCarouselEvent
