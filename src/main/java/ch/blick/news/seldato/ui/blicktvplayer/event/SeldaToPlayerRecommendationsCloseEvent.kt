/*
 * Event with only a player state, which goes straight to the SeldaToPlayerEvent constructor.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerRecommendationsCloseEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
