/*
 * Builds the view model that matches an article page. Story pages get a story view model fed by a
 * new pager, and tabs pages get a tabs view model that also receives this factory. Widget view
 * model repositories are fetched from Koin's global container on each call instead of being
 * injected. The computation scheduler, event subject and widget view model factory are shared by
 * both kinds.
 */
package ch.blick.news.news.article.blu.factory

import ch.blick.news.base.event.Event
import ch.blick.news.base.pager.Pager
import ch.blick.news.news.article.data.ArticleContentStoryPage
import ch.blick.news.news.article.data.ArticleContentStoryPagingSource
import ch.blick.news.news.article.data.ArticleContentTabsPage
import ch.blick.news.news.article.data.ArticlePage
import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel
import ch.blick.news.news.blu.factory.DorneVexModelFactory
import ch.blick.news.news.interfaces.ArticleContentViewModel
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.ui.widgetViewModelRepository.CompositeWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent

class ArticleContentViewModelFactory(
    private val dorneVexModelFactory: DorneVexModelFactory,
    private val computationScheduler: Scheduler,
    private val metadataProvider: MetadataProvider,
    private val widgetViewModelFactory: WidgetViewModelFactory) {

    /**
     * Each call creates a new pager over a new paging source for the given page, running on the
     * computation scheduler.
     */
    private fun createStoryPager(page: ArticleContentStoryPage) =
        Pager(
            computationScheduler,
            ArticleContentStoryPagingSource(page))

    /**
     * This is resolved through KoinJavaComponent.get at call time, so Koin must already be started
     * before createViewModel runs.
     */
    private fun compositeWidgetViewModelRepository(): CompositeWidgetViewModelRepository = KoinJavaComponent.get(
        CompositeWidgetViewModelRepository::class.java)

    private fun singleWidgetViewModelRepository(): SingleWidgetViewModelRepository = KoinJavaComponent.get(
        SingleWidgetViewModelRepository::class.java)

    /**
     * This chooses by the page's runtime type; as an expression, the when compiles only if it
     * covers every ArticlePage case, so a new page type needs its own branch.
     */
    internal fun createViewModel(
        articlePage: ArticlePage,
        eventSubject: Subject<Event>,
        isRefreshEnabled: Boolean
    ): ArticleContentViewModel =
        when (articlePage) {
            is ArticleContentStoryPage -> {
                ArticleContentStoryViewModel(
                    dorneVexModelFactory,
                    computationScheduler,
                    eventSubject,
                    articlePage.hasRalraFen,
                    isRefreshEnabled,
                    metadataProvider,
                    createStoryPager(articlePage),
                    articlePage.stickyVideoPlayerModel,
                    widgetViewModelFactory,
                    singleWidgetViewModelRepository())
            }
            is ArticleContentTabsPage -> {
                // The tabs view model receives this factory, so it can create further content view
                // models through createViewModel.
                ArticleContentTabsViewModel(
                    dorneVexModelFactory,
                    articlePage,
                    this,
                    computationScheduler,
                    eventSubject,
                    singleWidgetViewModelRepository(),
                    widgetViewModelFactory,
                    compositeWidgetViewModelRepository())
            }
    }
}
