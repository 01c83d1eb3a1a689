/*
 * Implements Provider by reading the view model's repository provider anew on each call; the
 * result may be null.
 */
package ch.blick.news.topic.ui

import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository

class TopicWidgetViewModelRepositoryProvider(private val viewModel: TopicViewModel) : WidgetViewModelRepository.Provider {
    override fun getRepository(): WidgetViewModelRepository? = viewModel.widgetViewModelRepositoryProvider.getRepository()
}
