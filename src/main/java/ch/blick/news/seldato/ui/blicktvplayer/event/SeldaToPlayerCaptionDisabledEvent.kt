/*
 * Holds only a PlayerState, and only its type tells it apart from the caption-enabled event.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerCaptionDisabledEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
