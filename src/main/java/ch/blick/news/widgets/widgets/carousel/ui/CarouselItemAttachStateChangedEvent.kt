/*
 * Event for a carousel item being attached or detached, carrying the item's and carousel's view
 * models.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import ch.blick.news.widgets.interfaces.WidgetViewModel

data class CarouselItemAttachStateChangedEvent(
    val isAttached: Boolean,
    val itemViewModel: WidgetViewModel,
    private val viewModel: CarouselViewModel,
) : CarouselEvent
