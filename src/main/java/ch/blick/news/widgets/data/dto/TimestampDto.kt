/*
 * Timestamp widget with nullable published and updated dates plus a subscription-required flag.
 */
package ch.blick.news.widgets.data.dto

import ch.blick.news.widgets.data.dto.common.DateDto

data class TimestampDto(
    val isSubscriptionRequired: Boolean?,
    val publishedAt: DateDto?,
    val updatedAt: DateDto?
): WidgetDto
