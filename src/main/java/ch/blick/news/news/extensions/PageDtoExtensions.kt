/*
 * Derives a page's pagination from its widget DTOs.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.data.page.Page
import ch.blick.news.news.data.page.dto.PageDto
import ch.blick.news.widgets.data.dto.SectionPaginatedContentDto

val PageDto.pagination: Page.Pagination?
    get() {
        // Takes the first SectionPaginatedContentDto and converts it; the result is null when
        // widgetDtos is null or holds no such widget.
        return widgetDtos
                ?.filterIsInstance<SectionPaginatedContentDto>()
                ?.firstOrNull()
                ?.toPagination()
    }
