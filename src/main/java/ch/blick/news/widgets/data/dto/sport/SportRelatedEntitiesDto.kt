/*
 * Widget data with an optional title and an optional list of items, each pairing an image, a link
 * and a title.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class SportRelatedEntitiesDto(
    val items: List<ItemDto>?,
    val title: String?,
) : WidgetDto {

    /**
     * One list entry; any of its three fields may be null.
     */
    data class ItemDto(
        val imageDto: ImageDto?,
        val linkDto: LinkDto?,
        val title: String?,
    )
}
