package ch.blick.news.news.article.ui

import ch.blick.news.news.article.data.ArticlePage

private class ArticlePageFetchedHandler(private val receiver: ArticleViewModel) : (ArticlePage) -> Unit {
    /**
     * Hands each fetched page to sendPageFetchedEvent on this view model.
     */
    fun handlePage(page: ArticlePage) = receiver.sendPageFetchedEvent(page)

    override fun invoke(page: ArticlePage) = handlePage(page)
}
