/*
 * Subscribes to process lifecycle events and reacts to each type: creation reports the current
 * user to tracking, foreground starts a sync chain, and background cancels any sync still running.
 * connect must be called once; it subscribes first and only then flushes pending events, so early
 * events are not lost. Every sync step swallows its own errors, so the chain always completes and
 * a failing step never blocks the next.
 */
package ch.blick.news.core.synchronization.app

import androidx.annotation.VisibleForTesting

import ch.blick.news.authentication.blu.usecase.SetUserSessionCookieToWebViewUseCase
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase
import ch.blick.news.base.extensions.addTo
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier.Event
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier.Event.AppCreatedEvent
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier.Event.AppOnBackgroundEvent
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase.UserIsNotLoggedInException
import ch.blick.news.tracking.user.UserTracker
import ch.blick.news.userData.UserData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Connects [ProcessLifecycleEventNotifier] to system-level application state updates.
 *
 * Responds to app lifecycle events (CREATED, FOREGROUND, BACKGROUND) and orchestrates:
 * user sync, cookie injection, subscription updates, and analytics tracking.
 */
class AppSynchronizer(
    private val computationScheduler: Scheduler,
    private val processLifecycleEventNotifier: ProcessLifecycleEventNotifier,
    private val setUserSessionCookieToWebViewUseCase: SetUserSessionCookieToWebViewUseCase,
    private val updateSubscriptionUseCase: UpdateSubscriptionUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val userRepository: UserData.Repository,
    private val userTracker: UserTracker,
) {

    /**
     * Set only after subscribing and flushing; nothing resets it, so every later connect only logs
     * a warning.
     */
    private var connected = false
    /**
     * Holds the three lifecycle subscriptions for the synchronizer's whole lifetime.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Holds foreground sync chains; clear disposes them but keeps the container usable for the
     * next foreground.
     */
    private val foregroundDisposables = CompositeDisposable()

    fun connect() {
        if (connected) {
            Timber.w("AppSynchronizer was already connected!")
            return
        }

        subscribeOnComputation(processLifecycleEventNotifier.events)

        // Pending events are dispatched only after the subscriptions above are in place.
        processLifecycleEventNotifier.dispatchPending()
        connected = true

        Timber.i("Synchronizer connected")
    }

    @VisibleForTesting
    fun subscribeOnComputation(events: Observable<Event>) {
        // observeOn moves every handler, and the use cases it starts, onto the computation
        // scheduler instead of the emitting thread.
        events.observeOn(computationScheduler)
            .subscribeToEvents()
    }

    /**
     * Each event type gets its own subscription; an error is logged and ends only that
     * subscription, so events of that type are ignored afterwards.
     */
    private fun Observable<Event>.subscribeToEvents() {
        ofType(AppCreatedEvent::class.java).subscribe(
            ::onAppCreatedEvent,
            Timber::e,
        ).addTo(subscriptions)

        ofType(AppOnForegroundEvent::class.java).subscribe(
            ::onAppForegroundEvent,
            Timber::e,
        ).addTo(subscriptions)

        ofType(AppOnBackgroundEvent::class.java).subscribe(
            ::onAppBackgroundEvent,
            Timber::e,
        ).addTo(subscriptions)
    }

    @VisibleForTesting
    fun buildSyncCompletable(): Completable {
        // Runs strictly in order: user, then cookie, then subscription. Because each step
        // completes on error, a failed user update still injects the cookie.
        return buildUserCompletable()
            .andThen(buildCookieCompletable())
            .andThen(buildSubscriptionCompletable())
    }

    private fun onAppCreatedEvent(event: AppCreatedEvent) {
        trackUser()
    }

    private fun onAppForegroundEvent(event: AppOnForegroundEvent) {
        // A second foreground before any background adds a second chain alongside the first.
        buildSyncCompletable().subscribe(
            { Timber.i("App Synchronization SUCCESS") },
            Timber::e,
        ).addTo(foregroundDisposables)
    }

    private fun onAppBackgroundEvent(event: AppOnBackgroundEvent) {
        // If the cookie step is still running when backgrounded, disposal cancels it and the
        // subscription step never starts.
        foregroundDisposables.clear()
    }

    @VisibleForTesting
    fun trackUser() {
        // Reads the user synchronously; runs only on the creation event, not on each foreground.
        userRepository.getUser().let(userTracker::onUserChanged)
    }

    @VisibleForTesting
    fun buildSubscriptionCompletable(): Completable {
        // A not-logged-in error is expected and not logged; any other error is logged, then both
        // are swallowed.
        return updateSubscriptionUseCase()
            .doOnError { throwable ->
                if (throwable !is UserIsNotLoggedInException) Timber.e(throwable)
            }
            .onErrorComplete()
    }

    @VisibleForTesting
    fun buildUserCompletable(): Completable {
        // Failures complete silently without being logged.
        return updateUserUseCase.updateUser().onErrorComplete()
    }

    @VisibleForTesting
    fun buildCookieCompletable(): Completable {
        return setUserSessionCookieToWebViewUseCase.injectUserSessionCookie().onErrorComplete()
    }

}
