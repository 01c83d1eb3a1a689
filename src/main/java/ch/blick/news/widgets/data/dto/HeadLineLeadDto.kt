/*
 * Article-head widget data: title, catchword, lead, image, published and updated DateDto values,
 * plus comment-display and subscription flags, each nullable.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.common.DateDto

data class HeadLineLeadDto(
    val catchword: String?,
    val displayCommentsOnArticle: Boolean?,
    val imageDto: ImageDto?,
    val isSubscriptionRequired: Boolean?,
    val lead: String?,
    val publishedAt: DateDto?,
    val title: String?,
    val updatedAt: DateDto?,
) : WidgetDto
