/*
 * Holds the nullable fields read for a sport scoreboard widget: match id, sport type, link,
 * banner, two video DTOs and streaming details. Being a WidgetDto, it can flow through the generic
 * widget parsing and mapping.
 */
package ch.blick.news.news.data.widget.dto.sport

import ch.blick.news.image.data.dto.ImageDto
import ch.blick.news.widgets.data.dto.WidgetDto
import ch.blick.news.widgets.data.dto.common.LinkDto
import ch.blick.news.widgets.data.dto.sport.SportBannerDto
import ch.blick.news.widgets.data.dto.video.VideoPlayerDto
import ch.blick.news.widgets.data.dto.video.VideoZattooDto

data class SportScoreboardDto(
    val isSubscriptionRequired: Boolean?,
    val linkDto: LinkDto?,
    val matchId: String?,
    val sportBannerDto: SportBannerDto?,
    val sportType: String?,
    val streamingDto: StreamingDto?,
    val videoPlayerDto: VideoPlayerDto?,
    val videoZattooDto: VideoZattooDto?,
) : WidgetDto {

    class StreamingDto(
        val imageDto: ImageDto?,
        val linkDto: LinkDto?,
        val text: String?,
    )
}
