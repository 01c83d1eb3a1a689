/*
 * Carries only a PlayerState, and its type alone sets it apart from sibling events.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerAdRequestedEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
