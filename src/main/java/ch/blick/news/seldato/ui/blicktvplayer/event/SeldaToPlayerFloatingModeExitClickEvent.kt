package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

/**
 * Paired with SeldaToPlayerFloatingModeEnterClickEvent; only the type tells enter from exit.
 */
data class SeldaToPlayerFloatingModeExitClickEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
