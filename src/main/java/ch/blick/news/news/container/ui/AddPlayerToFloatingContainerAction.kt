/*
 * Data class action wrapping a SeldaToPlayerView; equality follows the wrapped view.
 */
package ch.blick.news.news.container.ui

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView

data class AddPlayerToFloatingContainerAction(val seldaToPlayerView: SeldaToPlayerView) : NewsContainerViewModelAction
