/*
 * Turns player listener callbacks into an Rx stream of typed events. Each overridden callback
 * pushes one event into a shared publish subject. observeEvents exposes that subject read-only,
 * and a subscriber receives only the events raised after it subscribes.
 */
package ch.blick.news.widgets.extensions

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class ExoPlayerEventListener : Player.Listener {
    /**
     * A publish subject keeps no history, so events fired before anyone subscribes are dropped.
     */
    private val events: Subject<ExoPlayerEvent> = PublishSubject.create()

    fun observeEvents(): Observable<ExoPlayerEvent> = events.hide()

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        events.onNext(ExoPlayerIsPlayingChangedEvent(isPlaying = isPlaying))
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        events.onNext(ExoPlayerMediaItemTransitionEvent(reason = reason))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the ready and ended states produce events, so idle and buffering changes are
        // ignored.
        when (playbackState) {
            Player.STATE_READY -> events.onNext(ExoPlayerReadyEvent)

            Player.STATE_ENDED -> events.onNext(ExoPlayerEndEvent)

            else -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        events.onNext(ExoPlayerErrorEvent(error = error))
    }

    override fun onRenderedFirstFrame() {
        events.onNext(ExoPlayerFirstFrameEvent)
    }

    override fun onVolumeChanged(volume: Float) {
        events.onNext(ExoPlayerVolumeChangedEvent(volume = volume))
    }
}
