/*
 * Turns a bound VideoPlayerController into a one-argument function that asks isPreviewShowable
 * whether a view model may show its preview.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::isPreviewShowable`
internal class ImagePreviewCheck(receiver: Any) : FunctionReferenceImpl(1, receiver, VideoPlayerController::class.java, "isPreviewShowable", "isPreviewShowable(Lch/blick/news/widgets/widgets/video/player/ui/VideoPlayerViewModel;)Z", 0), Function1<VideoPlayerViewModel, Any?> {
    /**
     * The Boolean from isPreviewShowable is returned unchanged; the Any? result type of Function1
     * only widens it, so callers must cast it back to Boolean to branch on it.
     */
    fun shouldShowImagePreview(viewModel: VideoPlayerViewModel) = (receiver as VideoPlayerController).isPreviewShowable(viewModel)
    override fun invoke(viewModel: VideoPlayerViewModel) = shouldShowImagePreview(viewModel)
}
