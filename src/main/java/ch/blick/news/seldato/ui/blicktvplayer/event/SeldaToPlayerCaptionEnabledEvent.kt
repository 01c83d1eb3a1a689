/*
 * Same shape as SeldaToPlayerCaptionDisabledEvent, so the class, not a flag, carries the meaning.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerCaptionEnabledEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
