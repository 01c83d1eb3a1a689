/*
 * Widget data with a nullable match id and subscription-required flag.
 */
package ch.blick.news.widgets.data.dto.sport

import ch.blick.news.widgets.data.dto.WidgetDto

data class SportHeimspielStatisticsDto(
    val isSubscriptionRequired: Boolean?,
    val matchId: String?,
) : WidgetDto
