/*
 * OneSignal service extension that forwards every received notification event unchanged to the
 * shared ListenerRegistry obtained from Koin.
 */
package ch.blick.news.pushNotifications.ui.onesignal

import androidx.annotation.Keep
import ch.blick.news.pushNotifications.ui.registry.ListenerRegistry
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import org.koin.java.KoinJavaComponent

@Keep
class OneSignalNotificationServiceExtension : INotificationServiceExtension {

    /**
     * The registry is resolved lazily on first access, so Koin must be started before the first
     * notification arrives.
     */
    private val listenerRegistry: ListenerRegistry by KoinJavaComponent.inject(ListenerRegistry::class.java)

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        listenerRegistry.dispatchNotificationReceived(event)
    }
}
