/*
 * Maps a paginated section DTO onto the app's pagination model.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.data.page.Page
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto

fun SectionPaginatedContentDto.toPagination(): Page.Pagination = Page.Pagination(
    currentPageIndex = zeroBasedPage,
    numTotalPages = totalPageCount
)

/**
 * activePage is one-based, so page 3 becomes index 2, and a null page stays null.
 */
private val SectionPaginatedContentDto.zeroBasedPage: Int?
    get() = activePage?.dec()

/**
 * A missing total counts as one page.
 */
private val SectionPaginatedContentDto.totalPageCount: Int
    get() = totalPages ?: 1
