/*
 * Carousel controller events: one carries the view models inserted into a carousel, the other
 * reports whether a single item view model became attached or detached.
 */
package ch.blick.news.news.blu.controller.carousel

import ch.blick.news.news.interfaces.WidgetControllerEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel

sealed interface CarouselControllerEvent : WidgetControllerEvent {

    data class ItemsInserted(
            val insertedWidgetViewModels: List<WidgetViewModel>
    ) : CarouselControllerEvent

    data class ItemAttachStateChanged(
            val isAttached: Boolean,
            val itemViewModel: WidgetViewModel
    ) : CarouselControllerEvent
}
