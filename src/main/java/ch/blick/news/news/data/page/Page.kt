/*
 * Holds one loaded news page: metadata, optional topic links, widget models and pagination, which
 * defaults to index 0 of one page.
 */
package ch.blick.news.news.data.page

import ch.blick.news.base.interfaces.Link
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.widgets.domain.entity.WidgetModel

data class Page(val metadata: Metadata,
                val pagination: Pagination = defaultPagination,
                val topics: List<Topic>?,
                val widgetModels: List<WidgetModel>) {

	/**
	 * currentPageIndex is zero-based and may be null; SectionPagingSource then falls back to the
	 * requested index.
	 */
	data class Pagination(val currentPageIndex: Int?, val numTotalPages: Int)
	data class Topic(val link: Link, val text: String)

	companion object {
		val defaultPagination = Pagination(0, 1)
	}
}
