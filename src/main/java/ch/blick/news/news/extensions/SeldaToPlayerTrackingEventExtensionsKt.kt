package ch.blick.news.news.extensions

import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent
import ch.blick.news.seldato.ui.blicktvplayer.event.SeldaToPlayerEvent
import io.reactivex.Observable

/**
 * Keeps only the tracking events whose player event is a T. The generic argument is erased at
 * runtime, so the type check on the player event is what makes the unchecked cast hold.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : SeldaToPlayerEvent> Observable<SeldaToPlayerTrackingEvent<out SeldaToPlayerEvent>>.ofSeldaToEventType(): Observable<SeldaToPlayerTrackingEvent<T>> =
    filter { it.seldaToPlayerEvent is T }
        .map { it as SeldaToPlayerTrackingEvent<T> }
