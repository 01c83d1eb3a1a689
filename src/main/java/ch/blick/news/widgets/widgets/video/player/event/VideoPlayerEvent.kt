/*
 * Defines the events a video player widget emits, as data classes under a sealed interface so a
 * `when` over them can be exhaustive. The events cover view lifecycle, user clicks, blocker
 * display and events forwarded from the SeldaTo player. None stores the player model: it is read
 * through the view model when accessed.
 */
package ch.blick.news.widgets.widgets.video.player.event

import ch.blick.news.seldato.model.PlayerState
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import ch.blick.news.widgets.domain.entity.video.VideoPlayerModel
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel

/**
 * Every event carries the view model; all but SeldaToEvent also carry a nullable player state and
 * the seconds watched.
 */
sealed interface VideoPlayerEvent : WidgetEvent {
    val viewModel: VideoPlayerViewModel
    /**
     * The getter calls currentModel() on every read rather than capturing a value at construction,
     * so reads made at different times may see different models.
     */
    val videoPlayerModel: VideoPlayerModel
        get() = viewModel.currentModel()

    /**
     * As a data class, equality compares the wrapped event, the seconds watched and the view
     * model.
     */
    data class SeldaToEvent(
        val seldaToPlayerEvent: SeldaToPlayerEvent,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent {
        // Unlike the nullable states of the other events, this state is non-null and always taken
        // from the wrapped SeldaTo event.
        val playerState: PlayerState
            get() = seldaToPlayerEvent.playerState
    }

    /**
     * Only this event has defaults, a null state and zero seconds, so it can be built from the
     * view model alone.
     */
    data class ViewReady(
        val playerState: PlayerState? = null,
        val secondsWatched: Int = 0,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    data class ViewAttached(
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    data class ViewDetached(
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    /**
     * Carries the newly created player view so a handler can reach it.
     */
    data class SeldaToPlayerViewCreated(
        val seldaToPlayerView: SeldaToPlayerView,
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    data class PlayClick(
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    data class RestartClick(
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    data class BlockerImpression(
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent

    data class BlockerCtaButtonClick(
        val playerState: PlayerState?,
        val secondsWatched: Int,
        override val viewModel: VideoPlayerViewModel
    ) : VideoPlayerEvent
}
