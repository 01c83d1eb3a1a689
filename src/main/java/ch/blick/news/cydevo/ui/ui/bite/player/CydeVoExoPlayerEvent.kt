/*
 * Wraps a raw player event so it flows as a player-screen event.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

import ch.blick.news.widgets.extensions.ExoPlayerEvent

data class CydeVoExoPlayerEvent(
    val exoPlayerEvent: ExoPlayerEvent
) : CydeVoPlayerEvent
