/*
 * Describes a Vimeo video widget by uuid, video id and subscription flag.
 */
package ch.blick.news.widgets.data.dto.video

import ch.blick.news.widgets.data.dto.WidgetDto

data class VideoVimeoDto(
    val isSubscriptionRequired: Boolean?,
    val uuid: String?,
    val videoId: String?
) : WidgetDto
