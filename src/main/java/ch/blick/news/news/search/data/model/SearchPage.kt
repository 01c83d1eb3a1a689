/*
 * Validated search result page with every field required, built by SearchPageDtoMapper from a
 * SearchPageDto.
 */
package ch.blick.news.news.search.data.model

import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel

data class SearchPage(
    val pageIndex: Int,
    val size: Int,
    val teaserListItemModels: List<TeaserListItemModel>,
    val totalElements: Int,
    val totalPages: Int,
)
