/*
 * Turns a bound BlickPlusVideoPlayerHelper into a one-argument function that shows the
 * end-of-trailer blocker for each view model it is given.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.blu.helper.BlickPlusVideoPlayerHelper
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::showEndOfTrailerBlocker`
internal class EndOfTrailerBlockerFunction(receiver: Any) : FunctionReferenceImpl(1, receiver, BlickPlusVideoPlayerHelper::class.java, "showEndOfTrailerBlocker", "showEndOfTrailerBlocker(Lch/blick/news/widgets/widgets/video/player/ui/VideoPlayerViewModel;)V", 0), Function1<VideoPlayerViewModel, Any?> {
    /**
     * The receiver is cast on every call, so a receiver that is not a BlickPlusVideoPlayerHelper
     * fails with ClassCastException when the function runs, not when it is built.
     */
    fun showEndOfTrailerBlocker(viewModel: VideoPlayerViewModel) = (receiver as BlickPlusVideoPlayerHelper).showEndOfTrailerBlocker(viewModel)
    override fun invoke(p1: VideoPlayerViewModel) = showEndOfTrailerBlocker(p1)
}
