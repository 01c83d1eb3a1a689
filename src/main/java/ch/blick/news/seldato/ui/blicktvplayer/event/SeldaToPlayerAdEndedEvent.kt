/*
 * Distinct SeldaToPlayerEvent subtype carrying a PlayerState, and equality compares that state
 * alone.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerAdEndedEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
