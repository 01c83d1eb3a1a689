/*
 * A PlayerEvent holding a PlayerError, kept as a separate type from the ad and setup error events
 * so that when branches can tell them apart.
 */
package ch.blick.news.seldato.ui.player.event

import ch.blick.news.seldato.model.PlayerError

data class PlayerErrorEvent(
    val error: PlayerError
) : PlayerEvent
