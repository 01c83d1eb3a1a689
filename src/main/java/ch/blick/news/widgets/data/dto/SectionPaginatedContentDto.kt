/*
 * One page of teaser items, with the active page, the total page count and two ad slots, each
 * pairing an ad with an index.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.ad.AdRingierDto
import ch.blick.news.widgets.data.dto.teaser.TeaserListItemDto

data class SectionPaginatedContentDto(
    val activePage: Int?,
    val ad1Index: Int?,
    val ad1RingierDto: AdRingierDto?,
    val ad2Index: Int?,
    val ad2RingierDto: AdRingierDto?,
    val items: List<TeaserListItemDto>?,
    val totalPages: Int?
) : WidgetDto
