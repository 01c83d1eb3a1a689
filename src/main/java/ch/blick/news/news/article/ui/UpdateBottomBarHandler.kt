package ch.blick.news.news.article.ui

import ch.blick.news.news.article.data.ArticlePage

private class UpdateBottomBarHandler(private val receiver: ArticleViewModel) : (ArticlePage) -> Unit {
    /**
     * Runs fetchCommentsCount for each page to refresh the bottom bar.
     */
    fun updateBar(it: ArticlePage) = receiver.fetchCommentsCount(it)

    override fun invoke(articlePage: ArticlePage) = updateBar(articlePage)
}
