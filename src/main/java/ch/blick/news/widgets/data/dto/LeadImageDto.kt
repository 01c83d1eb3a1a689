/*
 * Lead-image widget data: image, its credit, title and catchword, plus a subscription flag, all
 * nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto

data class LeadImageDto(
    val catchword: String?,
    val creditDto: ImageDto.CreditDto?,
    val imageDto: ImageDto?,
    val isSubscriptionRequired: Boolean?,
    val title: String?
) : WidgetDto
