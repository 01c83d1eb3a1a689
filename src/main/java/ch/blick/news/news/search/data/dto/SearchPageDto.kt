/*
 * Raw search page as parsed from JSON; every field is nullable so missing keys survive until
 * mapping.
 */
package ch.blick.news.news.search.data.dto

import ch.blick.news.widgets.data.dto.teaser.TeaserListItemDto

data class SearchPageDto(
    val isLast: Boolean?,
    val page: Int?,
    val size: Int?,
    val teaserListItemDtos: List<TeaserListItemDto>?,
    val totalElements: Int?,
    val totalPages: Int?,
)
