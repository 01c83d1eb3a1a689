/*
 * Hands each VideoPlayerModel it receives to FloatingPlayerController.showFloatingPlayer, so that
 * call can be passed around as a plain (VideoPlayerModel) -> Unit function.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel

internal class ShowFloatingPlayerFunction(
    private val floatingPlayerController: FloatingPlayerController
) : (VideoPlayerModel) -> Unit {
    override fun invoke(it: VideoPlayerModel) {
        floatingPlayerController.showFloatingPlayer(it)
    }
}
