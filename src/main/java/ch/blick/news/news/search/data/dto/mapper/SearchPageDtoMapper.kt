/*
 * Turns a parsed search page into the domain SearchPage. It returns null and logs at info level
 * when page, size, totalElements, totalPages or the teaser list is absent. Each teaser goes
 * through the teaser mapper, and any teaser it maps to null is dropped without failing the page.
 */
package ch.blick.news.news.search.data.dto.mapper

import ch.blick.news.news.search.data.dto.SearchPageDto
import ch.blick.news.news.search.data.model.SearchPage
import ch.blick.news.widgets.data.mapper.teaser.TeaserListItemDtoMapper
import timber.log.Timber

class SearchPageDtoMapper(
    private val teaserListItemDtoMapper: TeaserListItemDtoMapper,
) {
    /**
     * Checks run in field order and stop at the first gap, so the log names only that field; a DTO
     * missing both size and totalPages logs only size.
     */
    fun mapToSearchPage(searchPageDto: SearchPageDto): SearchPage? {
        val pageIndex = searchPageDto.page
        if (pageIndex == null) {
            Timber.i("Unable to map SearchResultDto because page is missing: $searchPageDto")
            return null
        }

        val size = searchPageDto.size
        if (size == null) {
            Timber.i("Unable to map SearchResultDto because size is missing: $searchPageDto")
            return null
        }

        val totalElements = searchPageDto.totalElements
        if (totalElements == null) {
            Timber.i("Unable to map SearchResultDto because totalElements is missing: $searchPageDto")
            return null
        }

        val totalPages = searchPageDto.totalPages
        if (totalPages == null) {
            Timber.i("Unable to map SearchResultDto because totalPages is missing: $searchPageDto")
            return null
        }

        // A missing teaser array fails the page, but an empty array gives an empty list and a
        // valid page. The first argument to the teaser mapper is always null here.
        val teaserListItemModels = searchPageDto.teaserListItemDtos?.mapNotNull { teaserListItemDto ->
            teaserListItemDtoMapper.toTeaserListItemModel(null, teaserListItemDto)
        }
        if (teaserListItemModels == null) {
            Timber.i("Unable to map SearchResultDto because teaser items are missing: $searchPageDto")
            return null
        }

        return SearchPage(
            pageIndex = pageIndex,
            size = size,
            teaserListItemModels = teaserListItemModels,
            totalElements = totalElements,
            totalPages = totalPages
        )
    }
}
