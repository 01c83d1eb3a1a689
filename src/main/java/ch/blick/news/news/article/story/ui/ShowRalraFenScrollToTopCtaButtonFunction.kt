package ch.blick.news.news.article.story.ui

/**
 * The string is forwarded unchanged to showRalraFenScrollToTopCtaButton.
 */
internal class ShowRalraFenScrollToTopCtaButtonFunction(
    private val receiver: ArticleContentStoryViewModel
) : (String) -> Unit by receiver::showRalraFenScrollToTopCtaButton
