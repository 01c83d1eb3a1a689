/*
 * Infogram tool widget carrying only a nullable id and a subscription-required flag.
 */
package ch.blick.news.widgets.data.dto

data class ToolInfogramDto(
    val id: String?,
    val isSubscriptionRequired: Boolean?
) : WidgetDto
