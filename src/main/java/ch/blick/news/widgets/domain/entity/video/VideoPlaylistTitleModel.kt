/*
 * Holds a playlist path and the id in isPlayingId, plus the shared block and subscription flag,
 * and uses WidgetModel's no-argument constructor.
 */
package ch.blick.news.widgets.domain.entity.video

import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.WidgetModel

data class VideoPlaylistTitleModel(
    override val block: Block?,
    val isPlayingId: String,
    override val isSubscriptionRequired: Boolean?,
    val playlistPath: String
) : WidgetModel()
