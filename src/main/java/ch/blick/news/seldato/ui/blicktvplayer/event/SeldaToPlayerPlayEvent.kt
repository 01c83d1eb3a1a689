/*
 * Immutable event whose equality and copy depend only on the given player state.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerPlayEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
