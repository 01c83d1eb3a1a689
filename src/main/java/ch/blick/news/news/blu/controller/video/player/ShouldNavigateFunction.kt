/*
 * Decides whether to navigate for a player paired with its next playlist item by delegating to the
 * controller's isAutoPlayAllowed check.
 */
package ch.blick.news.news.blu.controller.video.player

internal class ShouldNavigateFunction(private val controller: VideoPlayerController) :
    (VideoPlayerController.VideoPlayerWithNextPlaylistItem) -> Boolean {
    override fun invoke(it: VideoPlayerController.VideoPlayerWithNextPlaylistItem): Boolean =
        controller.isAutoPlayAllowed(it)
}
