/*
 * Holds just a PlayerState, and toString prints the class name with that state.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerMuteButtonClickEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
