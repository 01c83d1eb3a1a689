/*
 * Wraps the view model's hideRalraFenLoadMoreLoadingIndicator call as a function of a widget id
 * that returns nothing.
 */
package ch.blick.news.topic.ui.content.list

internal class HideCueLoadMoreIndicatorFunction(private val viewModel: TopicContentListViewModel) : (String) -> Unit {
    override fun invoke(widgetId: String) = viewModel.hideRalraFenLoadMoreLoadingIndicator(widgetId)
}
