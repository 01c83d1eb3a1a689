/*
 * Pages through a section by fetching one page per zero-based index and dropping embedded-content
 * and SolroRia widgets already returned on earlier pages. load chains the fetch, a reset of the
 * seen sets for page 0, the filtering, the recording of the kept widgets, and the next-key
 * calculation. The two sets persist across load calls and are cleared only when page 0 is loaded,
 * so they de-duplicate only across pages loaded since the last page 0.
 */
package ch.blick.news.news.data.page

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.news.section.blu.usecase.FetchSectionPageUseCase
import ch.blick.news.widgets.domain.entity.SolroRiaModel
import ch.blick.news.widgets.domain.entity.EmbeddedContentModel
import ch.blick.news.widgets.domain.entity.WidgetModel
import io.reactivex.Single
import timber.log.Timber

class SectionPagingSource(private val fetchSectionPageUseCase: FetchSectionPageUseCase, private val path: String) : PagingSource<Page, Int> {

	private val alreadyUsedEmbeddedContentModels = mutableSetOf<EmbeddedContentModel>()
	private val alreadyUsedSolroRiaModels = mutableSetOf<SolroRiaModel>()

	override fun getInitialPageKey() = 0

	override fun load(forceRefresh: Boolean, page: Int): Single<PagingSource.LoadResult<Page, Int>> {

		// The reset runs after the fetch succeeds but before filtering, so a refreshed page 0 is
		// filtered against empty sets.
		return fetchSectionPage(forceRefresh, page)
				.doOnSuccess { if (page == 0) clearUsedWidgets() }
				.map { normalizePage(it) }
				.doOnSuccess { keepTrackOfAlreadyUsedWidgets(it) }
				.map { buildLoadResult(it, page) }
	}

	@VisibleForTesting
	fun fetchSectionPage(forceRefresh: Boolean, page: Int): Single<Page> {
		return fetchSectionPageUseCase.fetchPageOnScheduler(forceRefresh, page, path)
	}

	@VisibleForTesting
	fun buildLoadResult(page: Page, requestedPageIndex: Int): PagingSource.LoadResult<Page, Int> {

		// A mismatch is only logged; the result still uses the index the page reports.
		if (page.pagination.currentPageIndex != null && requestedPageIndex.inc() != page.pagination.currentPageIndex.inc()) {
			Timber.e("Pagination widget has wrong data. activePage is ${page.pagination.currentPageIndex.inc()}, but it should be ${requestedPageIndex.inc()}. Path = $path")
		}

		// The reported index wins over the requested one when present.
		return PagingSource.LoadResult(item = page, nextPageKey = nextPageKey(page.widgetModels.isEmpty(), page.pagination.numTotalPages, page.pagination.currentPageIndex ?: requestedPageIndex))
	}

	@VisibleForTesting
	fun normalizePage(page: Page) =
			page.copy(widgetModels = page.widgetModels
					.removeAlreadyUsedEmbedded(alreadyUsedEmbeddedContentModels)
					.removeAlreadyUsedSolroRia(alreadyUsedSolroRiaModels))

	private fun clearUsedWidgets() {
		alreadyUsedEmbeddedContentModels.clear()
		alreadyUsedSolroRiaModels.clear()
	}

	private fun keepTrackOfAlreadyUsedWidgets(page: Page) {
		page.widgetModels.filterIsInstance<EmbeddedContentModel>().let {
			alreadyUsedEmbeddedContentModels.addAll(it)
		}
		page.widgetModels.filterIsInstance<SolroRiaModel>().let { alreadyUsedSolroRiaModels.addAll(it) }
	}

	@VisibleForTesting
	fun nextPageKey(isPageEmpty: Boolean, pageCount: Int, requestedPageIndex: Int): Int? {
		// Example: index 2 with 3 pages gives 2+1 == 3, so null ends paging, while index 1 gives
		// key 2. An empty page also ends paging.
		return when {
			isPageEmpty -> null
			requestedPageIndex.inc() == pageCount -> null
			else -> requestedPageIndex.inc()
		}
	}

	companion object {

		/**
		 * Keeps every widget except EmbeddedContentModel instances found in the set, using the
		 * set's equality checks.
		 */
		@VisibleForTesting
		fun List<WidgetModel>.removeAlreadyUsedEmbedded(alreadyUsedEmbeddedContentModels: Set<EmbeddedContentModel>) =
				this.filter { !(it is EmbeddedContentModel && alreadyUsedEmbeddedContentModels.contains(it)) }

		/**
		 * Same rule as above, applied to SolroRiaModel instances.
		 */
		@VisibleForTesting
		fun List<WidgetModel>.removeAlreadyUsedSolroRia(alreadyUsedSolroRiaModels: Set<SolroRiaModel>) =
				this.filter { !(it is SolroRiaModel && alreadyUsedSolroRiaModels.contains(it)) }
	}
}
