/*
 * Turns process lifecycle events into comScore foreground notifications. observeForegroundEvents
 * moves the notifier's stream onto computationScheduler and hands it to subscribeToEvents. That
 * method keeps only foreground events whose hasAppWentOnBackgroundDate() is true and calls
 * ComScoreTracker.notifyForeground for each one.
 */
package ch.blick.news.tracking.comscore

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.addTo
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ComScoreProcessLifecycleObserver(
    private val computationScheduler: Scheduler,
    private val comScoreTracker: ComScoreTracker,
    private val processLifecycleEventNotifier: ProcessLifecycleEventNotifier
) {

    /**
     * Holds every subscription made by subscribeToEvents, and each call adds one more.
     */
    private val disposables = CompositeDisposable()

    fun observeForegroundEvents() {
        processLifecycleEventNotifier.events
            .observeOn(computationScheduler)
            .let { subscribeToEvents(it) }
    }

    @VisibleForTesting
    fun subscribeToEvents(events: Observable<ProcessLifecycleEventNotifier.Event>) {
        // An error is logged through Timber and ends this subscription, so later events are no
        // longer tracked by it.
        events
            .ofType(ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent::class.java)
            .filter(::isForegroundEvent)
            .subscribe(::trackForegroundEvent, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun isForegroundEvent(appOnForegroundEvent: ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent): Boolean {
        return appOnForegroundEvent.hasAppWentOnBackgroundDate()
    }

    private fun trackForegroundEvent(appOnForegroundEvent: ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent) {
        comScoreTracker.notifyForeground()
    }
}
