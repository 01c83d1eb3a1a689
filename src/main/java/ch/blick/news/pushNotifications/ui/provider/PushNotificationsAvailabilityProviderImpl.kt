/*
 * Publishes whether the user allows notifications for this app as a stream. It first emits the
 * current system setting, then a fresh reading each time the process reports a return to the
 * foreground. Consecutive equal readings are dropped.
 */
package ch.blick.news.pushNotifications.ui.provider

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsAvailabilityProvider
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsProcessLifecycleEvent
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsProcessLifecycleEventNotifier
import io.reactivex.Observable
import io.reactivex.Scheduler

class PushNotificationsAvailabilityProviderImpl(
    private val computationScheduler: Scheduler,
    private val context: Context,
    private val processLifecycleEventNotifier: PushNotificationsProcessLifecycleEventNotifier
): PushNotificationsAvailabilityProvider {

    private fun observeNotificationsEnabled(): Observable<Boolean> {
        // The first value is read when this method is called, not when the stream is subscribed,
        // so a late subscriber sees that earlier reading. distinctUntilChanged turns readings
        // true, true, false into true, false.
        return Observable.just(areNotificationsEnabled())
            .concatWith(observeOnForeground())
            .distinctUntilChanged()
    }

    // Re-checks the system setting each time the app comes back to the foreground
    private fun observeOnForeground(): Observable<Boolean> {
        // Subscription to lifecycle events happens on computationScheduler. Only AppOnForeground
        // events lead to a new reading.
        return processLifecycleEventNotifier.observeEvents()
            .subscribeOn(computationScheduler)
            .ofType(PushNotificationsProcessLifecycleEvent.AppOnForeground::class.java)
            .map { areNotificationsEnabled() }
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override fun observeAvailability(): Observable<Boolean> {
        return observeNotificationsEnabled()
    }

}
