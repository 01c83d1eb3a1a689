/*
 * Nullable menu tree, in which each item may carry nested child items, a link and a title.
 */
package ch.blick.news.news.data.skeleton.dto

import ch.blick.news.widgets.data.dto.common.LinkDto

data class MenuDto(
    val itemDtos: List<ItemDto>?
) {
    data class ItemDto(
        val itemDtos: List<ItemDto>?,
        val linkDto: LinkDto?,
        val title: String?
    )
}
