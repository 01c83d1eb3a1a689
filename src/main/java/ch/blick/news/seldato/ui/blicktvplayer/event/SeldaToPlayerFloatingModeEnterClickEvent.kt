/*
 * Overriding playerState passes it to the base constructor, so both properties read one value.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

data class SeldaToPlayerFloatingModeEnterClickEvent(
    override val playerState: PlayerState,
) : SeldaToPlayerEvent(playerState)
