/*
 * Holds a Zattoo widget's channel, raw start and end time strings and subscription flag, all
 * nullable.
 */
package ch.blick.news.widgets.data.dto.video

import ch.blick.news.widgets.data.dto.WidgetDto

data class VideoZattooDto(
    val channel: String?,
    val endTime: String?,
    val isSubscriptionRequired: Boolean?,
    val startTime: String?
) : WidgetDto
