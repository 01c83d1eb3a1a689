/*
 * Data class event that holds only the player state it hands to its base.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerReloadClickEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
