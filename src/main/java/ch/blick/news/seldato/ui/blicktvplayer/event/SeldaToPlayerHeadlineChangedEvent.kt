/*
 * Single-field data class, so a copy with a new PlayerState yields another event of this type.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerHeadlineChangedEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
