/*
 * Forwards each received String to the controller's removeCachedPlayer, packaged as a reusable
 * function object.
 */
package ch.blick.news.news.blu.controller.video.player

internal class RemoveCachedPlayerFunction(private val controller: VideoPlayerController) :
    (String) -> Unit {
    override fun invoke(it: String) {
        controller.removeCachedPlayer(it)
    }
}
