package ch.blick.news.news.article.story.ui

/**
 * The string is forwarded unchanged to showRalraFenTopLoadingIndicator.
 */
internal class ShowRalraFenTopLoadingIndicatorFunction(
    private val receiver: ArticleContentStoryViewModel
) : (String) -> Unit by receiver::showRalraFenTopLoadingIndicator
