/*
 * Hands a list of widget view models to the topic content list view model's toScreenViewModels and
 * returns the ScreenViewModels it builds.
 */
package ch.blick.news.topic.ui.content.list

import ch.blick.news.news.interfaces.ScreenViewModels
import ch.blick.news.widgets.interfaces.WidgetViewModel

internal class MapToScreenViewModelsFunction(private val viewModel: TopicContentListViewModel) : (List<WidgetViewModel>) -> ScreenViewModels {
    override fun invoke(it: List<WidgetViewModel>): ScreenViewModels = viewModel.toScreenViewModels(it)
}
