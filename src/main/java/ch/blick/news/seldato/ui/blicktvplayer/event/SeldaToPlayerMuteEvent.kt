/*
 * Event value that carries a player state into the SeldaToPlayerEvent base constructor.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerMuteEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
