/*
 * Turns a bound BlickPlusVideoPlayerHelper into a one-argument function that shows the blocker for
 * a video that has no trailer, once for each view model.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.blu.helper.BlickPlusVideoPlayerHelper
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::showVideoWithoutTrailerBlocker`
internal class VideoWithoutTrailerBlockerFunction(receiver: Any) : FunctionReferenceImpl(1, receiver, BlickPlusVideoPlayerHelper::class.java, "showVideoWithoutTrailerBlocker", "showVideoWithoutTrailerBlocker(Lch/blick/news/widgets/widgets/video/player/ui/VideoPlayerViewModel;)V", 0), Function1<VideoPlayerViewModel, Any?> {
    /**
     * The receiver is cast on every call, so a receiver that is not a BlickPlusVideoPlayerHelper
     * fails with ClassCastException when the function runs, not when it is built.
     */
    fun showVideoWithoutTrailerBlocker(viewModel: VideoPlayerViewModel) = (receiver as BlickPlusVideoPlayerHelper).showVideoWithoutTrailerBlocker(viewModel)
    override fun invoke(p1: VideoPlayerViewModel) = showVideoWithoutTrailerBlocker(p1)
}
