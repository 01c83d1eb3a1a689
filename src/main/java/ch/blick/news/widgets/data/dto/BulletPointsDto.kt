/*
 * Holds a widget's bullet point texts and subscription flag, all nullable.
 */
package ch.blick.news.widgets.data.dto

data class BulletPointsDto(
    val bulletPoints: List<String>?,
    val isSubscriptionRequired: Boolean?
) : WidgetDto
