/*
 * Carries only a PlayerState, and hashCode and equals derive from that single field.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerFullscreenClickEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
