/*
 * Widget data with nullable text and a nullable subscription flag.
 */
package ch.blick.news.widgets.data.dto

data class ExpandableTextDto(
    val isSubscriptionRequired: Boolean?,
    val text: String?
) : WidgetDto
