/*
 * Immutable event that carries one player state, forwarded unchanged to the SeldaToPlayerEvent
 * base.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerUnmuteButtonClickEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
