/*
 * Combines an ExoPlayer's listener callbacks with periodic progress polling into one Rx event
 * stream. Each call to playerEvents creates a new listener and merges its events with an interval
 * that samples position and duration while playing. The listener is added on the main thread when
 * the stream is subscribed and removed, through a posted task, when it is disposed. Because both
 * steps go through a main-looper Handler, subscription can start on any thread.
 */
package ch.blick.news.widgets.extensions

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

internal fun ExoPlayer.addListenerNow(listener: ExoPlayerEventListener) {
    addListener(listener)
}

internal fun ExoPlayer.postAddListener(listener: ExoPlayerEventListener) {
    runOnMainThread { addListenerNow(listener) }
}

internal fun ExoPlayer.removeListenerNow(listener: ExoPlayerEventListener) {
    removeListener(listener)
}

private fun ExoPlayer.postRemoveListener(listener: ExoPlayerEventListener) {
    runOnMainThread { removeListenerNow(listener) }
}

private fun ExoPlayer.removeListenerOnDispose(listener: ExoPlayerEventListener) {
    postRemoveListener(listener = listener)
}

@Suppress("UNUSED_PARAMETER")
private fun ExoPlayer.isPlayingTick(tick: Long) = isPlaying

@Suppress("UNUSED_PARAMETER")
private fun ExoPlayer.progressEventFor(tick: Long) =
    ExoPlayerProgressEvent(
        durationInMs = duration,
        positionInMs = currentPosition,
    )

/**
 * The interval starts immediately, and each tick moves to the Koin "uiScheduler" before reading
 * player state. Ticks that arrive while the player is paused are filtered out, so at 100 ms one
 * second of playback gives about ten events.
 */
private fun ExoPlayer.progressEvents(progressIntervalInMs: Long): Observable<ExoPlayerProgressEvent> =
    Observable.interval(0L, progressIntervalInMs, TimeUnit.MILLISECONDS)
        .observeOn(KoinJavaComponent.getKoin().get<Scheduler>(named("uiScheduler")))
        .filter(this::isPlayingTick)
        .map(this::progressEventFor)

fun ExoPlayer.playerEvents(progressIntervalInMs: Long = 100): Observable<ExoPlayerEvent> {
    val listener = ExoPlayerEventListener()
    return listener.observeEvents()
        .mergeWith(progressEvents(progressIntervalInMs))
        .doOnSubscribe { postAddListener(listener) }
        .doOnDispose { removeListenerOnDispose(listener = listener) }
}

private fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block() }
}
