/*
 * Separate subtype holding just a PlayerState, so a `when` branch can match it alone.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerAdStartedEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
