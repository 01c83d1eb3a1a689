/*
 * Holds a YouTube video widget's id and subscription flag, both nullable.
 */
package ch.blick.news.widgets.data.dto.video

import ch.blick.news.widgets.data.dto.WidgetDto

data class VideoYoutubeDto(
    val isSubscriptionRequired: Boolean?,
    val videoId: String?
) : WidgetDto
