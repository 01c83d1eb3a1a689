/*
 * Holds a PlayerError beside the PlayerState, and data-class equality and copy cover both fields.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerError
import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerAdErrorEvent(
    val error: PlayerError,
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
