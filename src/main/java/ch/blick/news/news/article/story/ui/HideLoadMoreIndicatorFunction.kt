/*
 * Adapts the view model's hideRalraFenLoadMoreLoadingIndicator call into a (String) -> Unit
 * function, passing the unique id through unchanged.
 */
package ch.blick.news.news.article.story.ui

internal class HideLoadMoreIndicatorFunction(private val viewModel: ArticleContentStoryViewModel) : (String) -> Unit {
    override fun invoke(uniqueId: String) = viewModel.hideRalraFenLoadMoreLoadingIndicator(uniqueId)
}
