/*
 * Turns process lifecycle callbacks into a stream of app events sent through a PublishSubject.
 * After dispatchPending registers the observer on the UI scheduler, ON_CREATE emits
 * AppCreatedEvent, while ON_START and ON_STOP emit foreground and background events unless
 * isAppActive returns true. Each background transition records the current time, and every later
 * foreground event carries the last recorded time, so a foreground event before any background one
 * carries null. Subscribers only receive events sent after they subscribe.
 */
package ch.blick.news.core.blu.notifier

import android.annotation.SuppressLint

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import ch.blick.news.core.state.AppStateRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

import java.util.Date

import timber.log.Timber

class ProcessLifecycleEventNotifier(
    private val appStateRepository: AppStateRepository,
    private val uiScheduler: Scheduler
) : LifecycleEventObserver {

    /**
     * Created lazily on first access, either through events or through an emit call.
     */
    private val eventSubject: PublishSubject<ProcessLifecycleEventNotifier.Event> by lazy { PublishSubject.create() }
    /**
     * Set on each background transition and never cleared, so later foreground events reuse the
     * last stored time.
     */
    private var backgroundDate: Date? = null

    val events: Observable<Event>
        get() = eventSubject

    @VisibleForTesting
    internal fun isAppActive(): Boolean {
        // True when either repository flag is set; onStateChanged then emits neither foreground
        // nor background events.
        return appStateRepository.inBackground || appStateRepository.logoutInProgress
    }

    @VisibleForTesting
    internal fun onAppBackground() {
        // Stored before emitting so that the next foreground event can report it.
        backgroundDate = Date()
        emitAppBackground()
    }

    @VisibleForTesting
    internal fun onAppForeground() {
        emitAppForeground()
    }

    private fun emitAppCreated() {
        eventSubject.onNext(Event.AppCreatedEvent)
    }

    private fun emitAppBackground() {
        eventSubject.onNext(Event.AppOnBackgroundEvent)
    }

    private fun emitAppForeground() {
        eventSubject.onNext(Event.AppOnForegroundEvent(backgroundDate))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Timber.d("On process state changed: $event")
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                emitAppCreated()
            }
            Lifecycle.Event.ON_START -> {
                if(!isAppActive()) {
                    onAppForeground()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if(!isAppActive()) {
                    onAppBackground()
                }
            }
            else -> {}
        }
    }

    // Registers this observer with the process lifecycle on the UI scheduler.
    fun dispatchPending() {
        runOnUiScheduler {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    @SuppressLint("CheckResult")
    private fun runOnUiScheduler(block: () -> Unit) {
        // Errors thrown by the block are logged rather than rethrown, and the returned disposable
        // is discarded.
        Completable.fromAction(block)
                .subscribeOn(uiScheduler)
                .subscribe({}, Timber::e)
    }

    sealed interface Event {
        object AppCreatedEvent : Event

        object AppOnBackgroundEvent : Event
        data class AppOnForegroundEvent(val appWentOnBackgroundDate: Date?)
            : Event {

            fun hasAppWentOnBackgroundDate(): Boolean {
                return appWentOnBackgroundDate != null
            }
        }
    }
}
