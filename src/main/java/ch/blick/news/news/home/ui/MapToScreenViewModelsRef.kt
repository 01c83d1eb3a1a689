package ch.blick.news.news.home.ui

import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.widgets.interfaces.WidgetViewModel

/**
 * Adds no mapping of its own; HomeViewModel.toScreenViewModels alone builds the result.
 */
internal class MapToScreenViewModelsRef(private val receiver: HomeViewModel): Function1<List<WidgetViewModel>, ScreenViewModels> {
    public override fun invoke(widgetViewModels: List<WidgetViewModel>): ScreenViewModels =
        receiver.toScreenViewModels(widgetViewModels)
}
