/*
 * Subtype holding only a PlayerState, and as a data class its copy and equality use that state.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerEndEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
