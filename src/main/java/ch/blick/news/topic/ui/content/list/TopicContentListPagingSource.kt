/*
 * Feeds a Pager with pages of widget models for one page path. Key 0 returns the first page that
 * was handed in, while every later key fetches that page index remotely and maps the DTO. With a
 * tabType set, a fetched page is narrowed to the widgets of the matching tab inside its first tabs
 * widget; without one, or when no tab matches, all of its widgets are mapped. Tabs models are
 * always dropped from the result. Each page's pagination yields the next key, and null ends
 * paging.
 */
package ch.blick.news.topic.ui.content.list

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.news.data.page.remote.PageRemoteDataSource
import ch.blick.news.news.data.widget.dto.WidgetDtoMapper
import ch.blick.news.news.data.widget.dto.tabs.TabsDto
import ch.blick.news.news.data.widget.mapper.TabTypeMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.pagination
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.widgets.tabs.model.TabModel
import ch.blick.news.widgets.widgets.tabs.model.TabsModel
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

internal class TopicContentListPagingSource(
    private val firstPagePagination: Page.Pagination?,
    private val firstPageWidgetModels: List<WidgetModel>,
    private val metadata: Metadata,
    private val pageRemoteDataSource: PageRemoteDataSource,
    private val path: String,
    private val tabType: TabModel.Type?,
    private val widgetDtoMapper: WidgetDtoMapper
) : PagingSource<List<WidgetModel>, Int> {

    /**
     * Resolved from Koin on first use, which happens only when a tab type has to be parsed.
     */
    private val tabTypeMapperLazy = KoinJavaComponent.inject<TabTypeMapper>(TabTypeMapper::class.java)

    // The first page is already known, all following pages are fetched remotely.
    override fun load(forceRefresh: Boolean, pageKey: Int): Single<PagingSource.LoadResult<List<WidgetModel>, Int>> {
        // For key 0, forceRefresh is ignored and the preloaded first page is returned unchanged.
        // Every other key goes to the network.
        return if (pageKey == 0) Single.just(createFirstPage()) else {
            val pageDtoSingle = loadPage(forceRefresh = forceRefresh, pageIndex = pageKey)
            pageDtoSingle.map(::mapPageDtoToLoadResult)
        }
    }

    /**
     * Its next key comes from the pagination supplied with the first page, so a null pagination
     * means only this page is ever shown.
     */
    private fun createFirstPage(): PagingSource.LoadResult<List<WidgetModel>, Int> {
        return PagingSource.LoadResult(
            item = firstPageWidgetModels,
            nextPageKey = nextPageKey(firstPagePagination)
        )
    }

    private fun getTabTypeMapper(): TabTypeMapper {
        return tabTypeMapperLazy.value
    }

    @VisibleForTesting
    fun loadPage(forceRefresh: Boolean, pageIndex: Int): Single<PageDto> {
        // The page key is used directly as the remote page index, so key 2 requests page 2 of
        // path.
        return pageRemoteDataSource.fetchPageDto(forceRefresh, pageIndex, path)
    }

    @VisibleForTesting
    fun findTabDto(tabType: TabModel.Type, widgetDtos: List<WidgetDto>): TabsDto.TabDto? {
        // Only the first TabsDto on the page is searched. With no TabsDto, tabDtos is null and the
        // result is null.
        val tabDtos = widgetDtos.filterIsInstance<TabsDto>().firstOrNull()?.tabDtos
        // A tab whose type is null or unparseable yields null. It never equals the non-null
        // tabType, so it is skipped.
        val foundTabDto = tabDtos?.firstOrNull { tabDto ->
            tabDto.type?.let { parseTabType(it) } == tabType
        }
        return foundTabDto
    }

    override fun getInitialPageKey() = 0

    @VisibleForTesting
    fun nextPageKey(pagination: Page.Pagination?): Int? {
        val currentPageIndex = pagination?.currentPageIndex
        val numTotalPages = pagination?.numTotalPages
        return if (currentPageIndex != null && numTotalPages != null) {
            val currentPageIndexPlusNext = currentPageIndex + 1
            currentPageIndexPlusNext.takeUnless { it == numTotalPages }
        } else null
    }

    @VisibleForTesting
    fun mapPageDtoToLoadResult(pageDto: PageDto): PagingSource.LoadResult<List<WidgetModel>, Int> {
        return PagingSource.LoadResult(
            item = mapWidgets(tabType, pageDto.widgetDtos),
            nextPageKey = nextPageKey(pageDto.pagination)
        )
    }

    @VisibleForTesting
    fun parseTabType(type: String): TabModel.Type? {
        return getTabTypeMapper().parseType(type)
    }

    @VisibleForTesting
    fun mapWidgets(tabType: TabModel.Type?, widgetDtos: List<WidgetDto>?): List<WidgetModel> {
        // A null or empty widget list maps to an empty page, with no tab lookup.
        return if (!widgetDtos.isNullOrEmpty()) {

            // This is null when there is no tabType, no matching tab, or a matching tab without
            // widgets. In each of these cases the whole page is mapped instead, below.
            val filteredWidgetDtos = tabType?.let { type ->
                findTabDto(type, widgetDtos)?.widgetDtos
            }
            val widgetModels = filteredWidgetDtos?.let {
                mapWidgetDtos(filteredWidgetDtos)
            } ?: mapWidgetDtos(widgetDtos)
            return removeTabsModels(widgetModels)
        } else {
            listOf()
        }
    }

    @VisibleForTesting
    fun mapWidgetDtos(widgetDtos: List<WidgetDto>): List<WidgetModel> {
        // The mapper is called with null as its first argument and this source's metadata.
        return widgetDtoMapper.map(null, metadata, widgetDtos)
    }

    @VisibleForTesting
    fun removeTabsModels(widgetModels: List<WidgetModel>): List<WidgetModel> {
        // On the fallback path the page's own tabs widget is mapped too. This filter keeps every
        // TabsModel out of the list.
        return widgetModels.filter { widgetModel ->
            widgetModel !is TabsModel
        }
    }

    companion object
}
