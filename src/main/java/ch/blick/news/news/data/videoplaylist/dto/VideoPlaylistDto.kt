/*
 * Raw playlist fields as parsed from JSON; either may be null.
 */
package ch.blick.news.news.data.videoplaylist.dto

import ch.blick.news.widgets.data.dto.teaser.TeaserStandardDto

data class VideoPlaylistDto (
    val itemDtos: List<TeaserStandardDto>?,
    val title: String?
)
