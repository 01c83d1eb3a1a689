/*
 * Sealed set of commands for moving a SeldaTo player between the widget and a fullscreen
 * container, toggling a back-press callback, and adding or removing a player view or a blocker.
 * Most come in add/remove or attach/detach pairs, and because the interface is sealed, a when over
 * it can cover every case without an else branch.
 */
package ch.blick.news.widgets.widgets.video.player.ui

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerViewModel

sealed interface VideoPlayerViewModelAction {
    /**
     * Only three actions carry a payload: a view model here, a ready view in AddSeldaToPlayerView,
     * and a layout in AddBlocker.
     */
    data class CreateSeldaToPlayerView(val seldaToPlayerViewModel: SeldaToPlayerViewModel) : VideoPlayerViewModelAction

    data object AttachSeldaToPlayerToWidget : VideoPlayerViewModelAction

    data object RemoveOnBackPressedCallback : VideoPlayerViewModelAction

    data object DetachSeldaToPlayerFromWidget : VideoPlayerViewModelAction

    data object AddSeldaToPlayerToFullscreenContainer : VideoPlayerViewModelAction

    data object AddOnBackPressedCallback : VideoPlayerViewModelAction

    data object RemoveSeldaToPlayerFromFullscreenContainer : VideoPlayerViewModelAction

    data class AddSeldaToPlayerView(val seldaToPlayerView: SeldaToPlayerView) : VideoPlayerViewModelAction

    data object RemoveSeldaToPlayerView : VideoPlayerViewModelAction

    data class AddBlocker(val layout: VideoPlayerView.BlockerLayout) : VideoPlayerViewModelAction

    data object RemoveBlocker : VideoPlayerViewModelAction
}
