/*
 * Loads an article page from the news page repository and maps it to an ArticlePage;
 * fetchArticlePage calls fetchPage, subscribes it on the computation scheduler and then maps the
 * result with the article page mapper.
 */
package ch.blick.news.news.article.blu.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.article.blu.mapper.ArticlePageMapper
import ch.blick.news.news.article.data.ArticlePage
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.interfaces.NewsPageRepository
import io.reactivex.Scheduler
import io.reactivex.Single

class FetchArticlePageUseCase(
    private val articlePageMapper: ArticlePageMapper,
    private val computationScheduler: Scheduler,
    private val newsPageRepository: NewsPageRepository
) {

    /**
     * Always passes 0 as the repository's second argument; forceRefresh and path go through
     * unchanged.
     */
    @VisibleForTesting
    fun fetchPage(
        forceRefresh: Boolean,
        path: String,
    ): Single<Page> = newsPageRepository.loadPage(forceRefresh, 0, path)

    fun fetchArticlePage(
        forceRefresh: Boolean,
        path: String,
    ): Single<ArticlePage> = fetchPage(
        forceRefresh,
        path,
    ).subscribeOn(
        computationScheduler
    ).map(
        articlePageMapper::mapPage
    )

    companion object
}
