/*
 * Turns a bound VideoPlayerController into a one-argument function that hands a list of player
 * view models to removeInitializedPlayers.
 */
package ch.blick.news.news.blu.controller.video.player

import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin - called via `::removeInitializedPlayers`
internal class RemoveInitializedPlayerFunction(receiver: Any) : FunctionReferenceImpl(1, receiver, VideoPlayerController::class.java, "removeInitializedPlayers", "removeInitializedPlayers(Ljava/util/List;)V", 0), Function1<List<VideoPlayerViewModel>, Any?> {
    /**
     * The whole list goes over in one call rather than one element at a time, so an empty list
     * still reaches removeInitializedPlayers.
     */
    fun removeInitializedPlayer(players: List<VideoPlayerViewModel>) = (receiver as VideoPlayerController).removeInitializedPlayers(players)
    override fun invoke(players: List<VideoPlayerViewModel>) = removeInitializedPlayer(players)
}
