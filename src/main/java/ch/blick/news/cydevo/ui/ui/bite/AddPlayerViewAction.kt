/*
 * A bite view-model action that carries a CydeVoPlayerView instance.
 */
package ch.blick.news.cydevo.ui.ui.bite

import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerView

data class AddPlayerViewAction(
    val playerView: CydeVoPlayerView
) : CydeVoBiteViewModelAction
