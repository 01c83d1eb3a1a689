/*
 * Turns a loaded TopicPage into the view model that drives its content. A list page gets one list
 * view model backed by a pager. A tabs page gets a tabs view model that is handed this factory, so
 * it can build one list view model per tab through createTabListViewModel. Every pager wraps a
 * TopicContentListPagingSource that is seeded with the first page already in hand and fetches
 * later pages of the same path remotely. Widget view model repositories are looked up in the
 * global Koin container each time one is needed: the composite one for tabs, the single one for
 * lists.
 */
package ch.blick.news.topic.ui.content

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.base.pager.Pager
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.ui.widgetViewModelRepository.CompositeWidgetViewModelRepository
import ch.blick.news.news.ui.widgetViewModelRepository.SingleWidgetViewModelRepository
import ch.blick.news.topic.data.TopicPage
import ch.blick.news.topic.ui.content.list.TopicContentListPagingSource
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.widgets.tabs.model.TabModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject
import org.koin.java.KoinJavaComponent

class TopicContentViewModelFactory(
    private val computationScheduler: Scheduler,
    private val pageRemoteDataSource: PageRemoteDataSource,
    private val path: String,
    private val widgetDtoMapper: WidgetDtoMapper,
    private val widgetViewModelFactory: WidgetViewModelFactory
) {
    /**
     * Looked up in the global Koin container on every call, so Koin must be started before a tabs
     * view model is created.
     */
    private fun compositeWidgetRepository(): CompositeWidgetViewModelRepository {
        return KoinJavaComponent.getKoin().get<CompositeWidgetViewModelRepository>()
    }

    /**
     * Shared by the list and tab paths, which differ only in their seed data and tabType. A null
     * tabType makes the paging source map every widget of a fetched page. A non-null tabType
     * narrows each fetched page to the widgets of the matching tab.
     */
    private fun createPager(firstPagePagination: Page.Pagination?, firstPageWidgetModels: List<WidgetModel>, metadata: Metadata, tabType: TabModel.Type?): Pager<List<WidgetModel>, Int> {
        val pagingSource = TopicContentListPagingSource(
            firstPagePagination = firstPagePagination,
            firstPageWidgetModels = firstPageWidgetModels,
            metadata = metadata,
            pageRemoteDataSource = pageRemoteDataSource,
            path = path,
            tabType = tabType,
            widgetDtoMapper = widgetDtoMapper
        )
        return Pager(computationScheduler = computationScheduler, pagingSource = pagingSource)
    }

    /**
     * Seeds the pager with the list page's own pagination and widgets. No tab filter is applied.
     */
    private fun createListPager(metadata: Metadata, topicListPage: TopicPage.ListPage): Pager<List<WidgetModel>, Int> {
        return createPager(
            firstPagePagination = topicListPage.pagination,
            firstPageWidgetModels = topicListPage.widgetModels,
            metadata = metadata,
            tabType = null
        )
    }

    /**
     * The tab's paging state comes from toPagination. When the tab has no total page count, the
     * pagination is null, nextPageKey returns null and the pager stops after the seeded widgets.
     */
    private fun createTabPager(metadata: Metadata, tabModel: TabModel): Pager<List<WidgetModel>, Int> {
        return createPager(
            firstPagePagination = tabModel.toPagination(),
            firstPageWidgetModels = tabModel.widgetModels,
            metadata = metadata,
            tabType = tabModel.type
        )
    }

    private fun singleWidgetRepository(): SingleWidgetViewModelRepository {
        return KoinJavaComponent.getKoin().get<SingleWidgetViewModelRepository>()
    }

    /**
     * Passing this lets the tabs view model create a list view model for each tab later, with the
     * same scheduler, path and mappers.
     */
    private fun createTabsViewModel(
        eventSubject: Subject<Event>,
        metadata: Metadata,
        tabsModel: TabsModel
    ): TopicContentTabsViewModel {
        return TopicContentTabsViewModel(
            computationScheduler = computationScheduler,
            eventSubject = eventSubject,
            metadata = metadata,
            tabsModel = tabsModel,
            topicContentViewModelFactory = this,
            widgetViewModelRepository = compositeWidgetRepository()
        )
    }

    @VisibleForTesting
    fun createListViewModel(
        eventSubject: Subject<Event>,
        metadata: Metadata,
        topicListPage: TopicPage.ListPage
    ): TopicContentListViewModel {
        // Each list view model gets its own pager and a repository looked up from Koin at this
        // call.
        return TopicContentListViewModel(
            computationScheduler = computationScheduler,
            eventSubject = eventSubject,
            metadata = metadata,
            pager = createListPager(metadata = metadata, topicListPage = topicListPage),
            widgetViewModelFactory = widgetViewModelFactory,
            widgetViewModelRepository = singleWidgetRepository()
        )
    }

    /**
     * Builds the same kind of view model as createListViewModel, but its pager is seeded from one
     * tab and filters fetched pages to that tab's type.
     */
    fun createTabListViewModel(eventSubject: Subject<Event>, metadata: Metadata, tabModel: TabModel): TopicContentListViewModel {
        return TopicContentListViewModel(
            computationScheduler = computationScheduler,
            eventSubject = eventSubject,
            metadata = metadata,
            pager = createTabPager(metadata, tabModel),
            widgetViewModelFactory = widgetViewModelFactory,
            widgetViewModelRepository = singleWidgetRepository()
        )
    }

    fun createViewModel(eventSubject: Subject<Event>, topicPage: TopicPage): TopicContentViewModel {
        // The when has no else branch, so the two shown subtypes cover TopicPage. A further
        // subtype has to be handled here before this compiles.
        return when (topicPage) {
            is TopicPage.ListPage -> createListViewModel(eventSubject, topicPage.metadata, topicPage)
            is TopicPage.TabsPage -> createTabsViewModel(eventSubject, topicPage.metadata, topicPage.tabsModel)
        }
    }

    companion object {
        /**
         * Example: currentPageIndex 0 and numTotalPages 3 give Pagination(0, 3). A null
         * numTotalPages gives null, whatever currentPageIndex is.
         */
        fun TabModel.toPagination(): Page.Pagination? {
            // The property is copied to a local so the null check below smart-casts it before
            // toInt is called.
            val numTotalPages = numTotalPages
            return if (null != numTotalPages) {
                Page.Pagination(
                    currentPageIndex = currentPageIndex,
                    numTotalPages = numTotalPages.toInt()
                )
            } else {
                null
            }
        }
    }
}
