package ch.blick.news.news.article.story.ui

/**
 * The string is forwarded unchanged to showRalraFenLoadMoreLoadingIndicator.
 */
internal class ShowRalraFenLoadMoreLoadingIndicatorFunction(
    private val receiver: ArticleContentStoryViewModel
) : (String) -> Unit by receiver::showRalraFenLoadMoreLoadingIndicator
