/*
 * Module-internal event for a tap on the carousel title, naming the carousel's view model.
 */
package ch.blick.news.widgets.widgets.carousel.ui

internal data class CarouselTitleClickEvent(
    val viewModel: CarouselViewModel,
) : CarouselEvent
