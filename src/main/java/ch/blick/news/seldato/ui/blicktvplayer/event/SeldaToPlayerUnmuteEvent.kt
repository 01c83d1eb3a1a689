/*
 * Event that carries only a player state, passed through to its SeldaToPlayerEvent base.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerUnmuteEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
