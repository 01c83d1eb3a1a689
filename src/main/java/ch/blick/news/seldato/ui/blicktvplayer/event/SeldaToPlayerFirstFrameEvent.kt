/*
 * Data class over a single PlayerState, told apart from its siblings only by its type.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerFirstFrameEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
