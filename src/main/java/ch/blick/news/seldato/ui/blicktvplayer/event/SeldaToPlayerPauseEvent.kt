/*
 * Data class that holds only the player state and passes it to its base event.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerPauseEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
