/*
 * A PlayerEvent wrapping a PlayerError, typed apart from PlayerErrorEvent and PlayerAdErrorEvent.
 */
package ch.blick.news.seldato.ui.player.event

import ch.blick.news.seldato.model.PlayerError

data class PlayerSetupErrorEvent(
    val error: PlayerError
) : PlayerEvent
