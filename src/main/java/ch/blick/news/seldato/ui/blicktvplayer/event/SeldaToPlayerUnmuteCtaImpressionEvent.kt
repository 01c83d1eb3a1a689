/*
 * Wraps one player state in a SeldaToPlayerEvent subtype with generated data-class members.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerUnmuteCtaImpressionEvent(override val playerState: PlayerState) : SeldaToPlayerEvent(playerState = playerState)
