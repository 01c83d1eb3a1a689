package ch.blick.news.news.article.ui

import ch.blick.news.base.interfaces.Link

private class GoToLinkHandler(private val receiver: ArticleViewModel) : (Link) -> Unit {
    /**
     * Passes each link to navigateToLink on the given view model.
     */
    fun handleLink(link: Link) = receiver.navigateToLink(link)

    override fun invoke(link: Link) = handleLink(link)
}
