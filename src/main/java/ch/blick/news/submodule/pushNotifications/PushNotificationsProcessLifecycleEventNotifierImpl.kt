/*
 * Gives the push notifications module the shared lifecycle stream, reduced to foreground events.
 * The news mapping keeps the background date, but this one does not: every AppOnForegroundEvent
 * becomes the same AppOnForeground value. Subscribers therefore learn only that the app came to
 * the foreground.
 */
package ch.blick.news.submodule.pushNotifications

import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsProcessLifecycleEvent
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsProcessLifecycleEventNotifier
import io.reactivex.Observable

class PushNotificationsProcessLifecycleEventNotifierImpl(
    private val processLifecycleEventNotifier: ProcessLifecycleEventNotifier
) : PushNotificationsProcessLifecycleEventNotifier {
    override fun observeEvents(): Observable<PushNotificationsProcessLifecycleEvent> {
        return processLifecycleEventNotifier.events.ofType(ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent::class.java)
            .map(::toForegroundEvent)
    }

    private fun toForegroundEvent(
        event: ProcessLifecycleEventNotifier.Event.AppOnForegroundEvent
    ): PushNotificationsProcessLifecycleEvent {
        return PushNotificationsProcessLifecycleEvent.AppOnForeground
    }
}
