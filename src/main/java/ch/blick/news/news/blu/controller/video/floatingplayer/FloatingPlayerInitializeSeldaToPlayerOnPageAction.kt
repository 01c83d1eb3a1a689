/*
 * A floating-player action carrying the SeldaToPlayerView to initialize, and equality and hashing
 * go by that view.
 */
package ch.blick.news.news.blu.controller.video.floatingplayer

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView

data class FloatingPlayerInitializeSeldaToPlayerOnPageAction(
    val seldaToPlayerView: SeldaToPlayerView,
) : FloatingPlayerControllerAction
