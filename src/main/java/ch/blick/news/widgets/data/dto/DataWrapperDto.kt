/*
 * Carries a widget's id, name and subscription flag, all nullable.
 */
package ch.blick.news.widgets.data.dto

data class DataWrapperDto(
    val id: String?,
    val isSubscriptionRequired: Boolean?,
    val name: String?,
) : WidgetDto
