/*
 * A PlayerEvent carrying one PlayerError; the data class's generated equality compares only that
 * error.
 */
package ch.blick.news.seldato.ui.player.event

import ch.blick.news.seldato.model.PlayerError

data class PlayerAdErrorEvent(
    val error: PlayerError
) : PlayerEvent
