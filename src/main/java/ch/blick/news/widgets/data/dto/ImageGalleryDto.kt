/*
 * Gallery widget data: id, title, an ImageSingleDto list, an image width name and an AdRingierDto,
 * all nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.ad.AdRingierDto

data class ImageGalleryDto(
    val adRingierDto: AdRingierDto?,
    val id: String?,
    val imageSingleDtos: List<ImageSingleDto>?,
    val imageWidthName: String?,
    val isSubscriptionRequired: Boolean?,
    val title: String?,
) : WidgetDto
