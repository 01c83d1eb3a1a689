/*
 * Bridges a JWPlayer to the delegate's Rx stream, attaching the delegate as listener on subscribe
 * and detaching it on dispose.
 */
package ch.blick.news.seldato.extensions

import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.events.Event

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Each call builds a fresh delegate, so separate calls register separate listeners. Listeners are
 * added in doOnSubscribe, before any event can be emitted, and removed only in doOnDispose;
 * because the subject never terminates, disposal is the only path that detaches them.
 */
internal fun JWPlayer.observeEvents(): Observable<Event> {
    val delegate = JwPlayerEventsDelegate()
    return delegate.observeEvents()
        .doOnSubscribe { subscribeListeners(this, delegate, it) }
        .doOnDispose { unsubscribeListeners(this, delegate) }
}

private fun JWPlayer.addEventListeners(videoPlayerEventsListener: JwPlayerEventsDelegate) {
    addListeners(
        videoPlayerEventsListener,
        *JwPlayerEventsDelegate.eventTypes.toTypedArray()
    )
}

private fun JWPlayer.removeEventListeners(videoPlayerEventsListener: JwPlayerEventsDelegate) {
    removeListeners(
        videoPlayerEventsListener,
        *JwPlayerEventsDelegate.eventTypes.toTypedArray()
    )
}

internal fun subscribeListeners(player: JWPlayer, delegate: JwPlayerEventsDelegate, disposable: Disposable) {
    player.addEventListeners(delegate)
}

private fun unsubscribeListeners(player: JWPlayer, delegate: JwPlayerEventsDelegate) {
    player.removeEventListeners(delegate)
}
