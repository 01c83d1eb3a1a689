/*
 * Accepts only (view model, action) pairs whose action is ShowImagePreview, so a stream can be
 * narrowed to that single action type.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

internal object ShowImagePreviewFilter :
    (Pair<VideoPlayerViewModel, VideoPlayerController.VideoPlayerAction>) -> Boolean {
    override fun invoke(it: Pair<VideoPlayerViewModel, VideoPlayerController.VideoPlayerAction>): Boolean {
        // The view model is dropped here; only the action's type is tested.
        val (_, action) = it
        return action is VideoPlayerController.VideoPlayerAction.ShowImagePreview
    }
}
