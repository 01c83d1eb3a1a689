/*
 * Module-internal event for a tap on the section header's partner logo, naming the carousel.
 */
package ch.blick.news.widgets.widgets.carousel.ui

internal data class CarouselSectionHeaderPartnerLogoClickEvent(
    val viewModel: CarouselViewModel,
) : CarouselEvent
