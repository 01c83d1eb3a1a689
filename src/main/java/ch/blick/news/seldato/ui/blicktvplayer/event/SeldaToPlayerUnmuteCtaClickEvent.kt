/*
 * Event value holding a player state; equality, hashCode and copy use only that state.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerUnmuteCtaClickEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
