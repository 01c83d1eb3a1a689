/*
 * Turns a bound VideoPlayerController into a one-argument function that runs initPlayerView for
 * each view model it is given.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::initPlayerView`
internal class InitializePlayerAndStartFirst(receiver: Any) : FunctionReferenceImpl(1, receiver, VideoPlayerController::class.java, "initPlayerView", "initPlayerView(Lch/blick/news/widgets/widgets/video/player/ui/VideoPlayerViewModel;)V", 0), Function1<VideoPlayerViewModel, Any?> {
    /**
     * The receiver is cast on every call, so a receiver of any other type fails here with
     * ClassCastException.
     */
    fun initializePlayer(viewModel: VideoPlayerViewModel) = (receiver as VideoPlayerController).initPlayerView(viewModel)
    override fun invoke(viewModel: VideoPlayerViewModel) = initializePlayer(viewModel)
}
