package ch.blick.news.news.article.story.ui

/**
 * The string is forwarded unchanged to hideRalraFenTopLoadingIndicator.
 */
internal class HideRalraFenTopLoadingIndicatorFunction(
    private val receiver: ArticleContentStoryViewModel
) : (String) -> Unit by receiver::hideRalraFenTopLoadingIndicator
