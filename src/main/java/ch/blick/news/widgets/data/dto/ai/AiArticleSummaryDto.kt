/*
 * Widget payload of summary text, a title and a subscription flag, each nullable.
 */
package ch.blick.news.widgets.data.dto.ai

import ch.blick.news.widgets.data.dto.WidgetDto

data class AiArticleSummaryDto(
    val isSubscriptionRequired: Boolean?,
    val text: String?,
    val title: String?,
) : WidgetDto
