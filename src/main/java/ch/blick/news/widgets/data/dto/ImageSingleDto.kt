/*
 * One image with caption and credit; since it is itself a WidgetDto, ImageGalleryDto nests
 * widgets.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto

data class ImageSingleDto(
    val caption: String?,
    val creditDto: ImageDto.CreditDto?,
    val imageDto: ImageDto?,
    val isSubscriptionRequired: Boolean?
) : WidgetDto
