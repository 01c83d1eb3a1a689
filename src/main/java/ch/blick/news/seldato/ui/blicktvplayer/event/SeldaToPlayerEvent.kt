/*
 * Sealed root whose subclasses must share this package and module, so a `when` over them can be
 * exhaustive.
 */
package ch.blick.news.seldato.ui.blicktvplayer.event

import ch.blick.news.seldato.model.PlayerState

sealed class SeldaToPlayerEvent(
    open val playerState: PlayerState,
)
