/*
 * Moshi maps this carousel widget's JSON to a header (title, label and label link) and a list of
 * tiles, each decoded with the nested tile type.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import com.squareup.moshi.Json

data class LinkCarouselDto(
    @Json(name="hideTitle")
    val hideTitle: Boolean?,
    @Json(name = "isSubscriptionRequired")
    val isSubscriptionRequired: Boolean?,
    @Json(name="label")
    val label: String?,
    @Json(name="labelLink")
    val labelLinkDto: LinkDto?,
    @Json(name="tiles")
    val tileDtos: List<TileDto>?,
    @Json(name="title")
    val title: String?,
) : WidgetDto {
    /**
     * Each tile has separate light and dark images, a link and a title, and any of them is null
     * when its key is absent.
     */
    data class TileDto(
        @Json(name="imageDark")
        val imageDarkDto: ImageDto?,
        @Json(name="image")
        val imageDto: ImageDto?,
        @Json(name="link")
        val linkDto: LinkDto?,
        @Json(name="title")
        val title: String?,
    )
}
