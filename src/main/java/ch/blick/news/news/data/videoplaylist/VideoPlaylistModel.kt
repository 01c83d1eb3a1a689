/*
 * Holds a mapped video playlist's title and the horizontal teaser models it lists.
 */
package ch.blick.news.news.data.videoplaylist

import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel

data class VideoPlaylistModel(
    val items: List<TeaserStandardHorizontalModel>,
    val title: String
)
