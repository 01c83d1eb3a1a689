/*
 * Widget payload listing author items beside light and dark brand images. Every property is
 * nullable, including the item list, and data class equality compares them all.
 */
package ch.blick.news.widgets.data.dto.author

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto

data class AuthorsDto(
    val brandImageDarkDto: ImageDto?,
    val brandImageDto: ImageDto?,
    val contentOrigin: String?,
    val isSubscriptionRequired: Boolean?,
    val itemDtos: List<ItemDto>?,
    val type: String?
) : WidgetDto {

    /**
     * Each item carries its own type, separate from the widget's type, along with an image, a
     * link, a name and a role.
     */
    data class ItemDto(
        val imageDto: ImageDto?,
        val linkDto: LinkDto?,
        val name: String?,
        val role: String?,
        val type: String?,
    )
}
