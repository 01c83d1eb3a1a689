package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::shouldShowImagePreview`
internal class ImagePreviewCheck(receiver: Any) : FunctionReferenceImpl(1, receiver, VideoPlayerController::class.java, "shouldShowImagePreview", "shouldShowImagePreview(Lch/blick/news/widgets/widgets/video/player/ui/VideoPlayerViewModel;)Z", 0), Function1<VideoPlayerViewModel, Any?> {
    /**
     * The Z in the descriptor marks a boolean return, which matches this Function1 returning
     * Boolean.
     */
    fun shouldShowImagePreview(viewModel: VideoPlayerViewModel) = (receiver as VideoPlayerController).shouldShowImagePreview(viewModel)
    override fun invoke(p1: VideoPlayerViewModel) = shouldShowImagePreview(p1)
}
