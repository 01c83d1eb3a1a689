/*
 * Describes a playlist widget by a path string and a subscription flag.
 */
package ch.blick.news.widgets.data.dto.video

import ch.blick.news.widgets.data.dto.WidgetDto

data class VideoPlaylistDto(
    val isSubscriptionRequired: Boolean?,
    val playlistPath: String?,
) : WidgetDto
