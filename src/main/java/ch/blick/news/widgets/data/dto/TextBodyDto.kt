/*
 * Body text widget holding nullable text and a subscription-required flag.
 */
package ch.blick.news.widgets.data.dto

data class TextBodyDto(
    val isSubscriptionRequired: Boolean?,
    val text: String?
) : WidgetDto
