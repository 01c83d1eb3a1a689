/*
 * Module-internal event for a tap on a carousel item, pairing the tapped vertical teaser's view
 * model with the carousel's.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel

internal data class CarouselItemClickEvent(
    val clickedViewModel: TeaserStandardVerticalViewModel,
    val viewModel: CarouselViewModel,
) : CarouselEvent
