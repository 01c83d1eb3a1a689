/*
 * Headline widget data: title, catchword and subscription flag, each nullable.
 */
package ch.blick.news.widgets.data.dto

data class HeadLineDto(
    val catchword: String?,
    val isSubscriptionRequired: Boolean?,
    val title: String?,
) : WidgetDto
