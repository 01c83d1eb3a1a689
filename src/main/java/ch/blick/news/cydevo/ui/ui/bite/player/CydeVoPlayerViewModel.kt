/*
 * Turns the play, pause, prepare, volume and stop calls into actions on a PublishSubject that the
 * view observes. It also relays the player's events, moved onto the computation scheduler and
 * wrapped, to its own events stream. A PublishSubject keeps nothing, so actions sent before the
 * view subscribes are lost.
 */
package ch.blick.news.cydevo.ui.ui.bite.player

import ch.blick.news.base.extensions.addTo
import ch.blick.news.widgets.extensions.ExoPlayerEvent

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import okhttp3.HttpUrl

import androidx.annotation.VisibleForTesting

import timber.log.Timber

class CydeVoPlayerViewModel(
    private val computationScheduler: Scheduler
) {

    private val disposables = CompositeDisposable()

    private val actionSubject: Subject<CydeVoPlayerViewModelAction> by lazy { PublishSubject.create() }
    private val eventSubject: Subject<CydeVoPlayerEvent> by lazy { PublishSubject.create() }

    val actions: Observable<CydeVoPlayerViewModelAction> get() = actionSubject
    val events: Observable<CydeVoPlayerEvent> get() = eventSubject

    fun pause() {
        actionSubject.onNext(PauseAction)
    }

    fun play() {
        actionSubject.onNext(PlayAction)
    }

    fun prepare(videoUrl: HttpUrl) {
        actionSubject.onNext(PrepareAction(videoUrl))
    }

    fun clear() {
        // Drops the bound event streams but leaves both subjects open, so bindEvents can be called
        // again.
        disposables.clear()
    }

    fun setVolume(volume: Float) {
        actionSubject.onNext(SetVolumeAction(volume))
    }

    fun stop() {
        actionSubject.onNext(StopAction)
    }

    fun bindEvents(events: Observable<ExoPlayerEvent>) {
        subscribeEvents(events.observeOn(computationScheduler))
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeEvents(events: Observable<ExoPlayerEvent>): Disposable {
        // An error from the source is logged and ends this relay, while eventSubject itself is not
        // failed.
        return events.map { CydeVoExoPlayerEvent(it) }
            .subscribe(
                eventSubject::onNext,
                Timber::e
            )
    }
}
