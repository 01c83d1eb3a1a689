/*
 * Wraps a player state as a SeldaToPlayerEvent, with data-class equality and copy.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerProgressEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
