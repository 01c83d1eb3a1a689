/*
 * A floating-player action carrying the SeldaToPlayerView to add, and data-class equality and copy
 * go by that view.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView

data class FloatingPlayerAddPlayerToFloatingContainerAction(
    val seldaToPlayerView: SeldaToPlayerView,
) : FloatingPlayerControllerAction
