/*
 * A PlayerEvent carrying a nullable VideoType that receivers must handle when it is null.
 */
package ch.blick.news.seldato.ui.player.event

import ch.blick.news.seldato.model.VideoType

data class PlayerFirstFrameEvent(
    val videoType: VideoType?
) : PlayerEvent
