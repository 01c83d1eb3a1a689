package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

/**
 * A separate type from SeldaToPlayerAdEndedEvent, so a `when` branch for one misses the other.
 */
data class SeldaToPlayerAdSkippedEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
