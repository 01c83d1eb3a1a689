/*
 * Widget payload of a subscription flag and a title, both nullable.
 */
package ch.blick.news.widgets.data.dto.ai

import ch.blick.news.widgets.data.dto.WidgetDto

data class AiArticleQuestionsDto(
    val isSubscriptionRequired: Boolean?,
    val title: String?,
) : WidgetDto
