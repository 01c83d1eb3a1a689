/*
 * Title widget carrying only a nullable id and a subscription-required flag.
 */
package ch.blick.news.widgets.data.dto

data class TitleDto(
    val id: String?,
    val isSubscriptionRequired: Boolean?
) : WidgetDto
