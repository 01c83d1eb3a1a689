/*
 * Immutable input of a ToI player: the video id and its duration.
 */
package ch.blick.news.widgets.widgets.teaser.toiplayer.domain

import ch.blick.news.base.model.VideoDuration

data class TeaserToiPlayerModel(
    val jwVideoId: String,
    val videoDuration: VideoDuration,
)
