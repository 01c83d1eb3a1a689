package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::initializeSeldaToPlayerAndStart`
internal class InitializePlayerAndStartThird(receiver: Any) : FunctionReferenceImpl(1, receiver, VideoPlayerController::class.java, "initializeSeldaToPlayerAndStart", "initializeSeldaToPlayerAndStart(Lch/blick/news/widgets/widgets/video/player/ui/VideoPlayerViewModel;)V", 0), Function1<VideoPlayerViewModel, Any?> {
    /**
     * The cast to VideoPlayerController happens per call, so a wrong receiver fails at the first
     * emitted view model.
     */
    fun initializePlayer(viewModel: VideoPlayerViewModel) = (receiver as VideoPlayerController).initializeSeldaToPlayerAndStart(viewModel)
    override fun invoke(p1: VideoPlayerViewModel) = initializePlayer(p1)
}
