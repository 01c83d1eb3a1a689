/*
 * Keeps a pair of view model and player action only when the action is present; the view model is
 * never looked at.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

object ActionNonNullFilter : Function1<Pair<VideoPlayerViewModel, VideoPlayerController.VideoPlayerAction?>, Boolean> {
    override fun invoke(pair: Pair<VideoPlayerViewModel, VideoPlayerController.VideoPlayerAction?>) = pair.second != null
}
