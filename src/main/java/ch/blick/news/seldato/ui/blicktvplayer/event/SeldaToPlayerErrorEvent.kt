/*
 * Same fields as SeldaToPlayerAdErrorEvent, a PlayerError plus a PlayerState, so only the type
 * differs.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerError
import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerErrorEvent(
    val error: PlayerError,
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
