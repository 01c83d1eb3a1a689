/*
 * Module-internal event listing inserted widget view models; the private carousel view model still
 * counts in equality and hashing.
 */
package ch.blick.news.widgets.widgets.carousel.ui

import ch.blick.news.widgets.interfaces.WidgetViewModel

internal data class CarouselWidgetsInsertedEvent(
    val insertedWidgetViewModels: List<WidgetViewModel>,
    private val viewModel: CarouselViewModel,
) : CarouselEvent
