package ch.blick.news.pushNotifications.ui.registry

import ch.blick.news.pushNotifications.ui.PushNotificationsUi
import com.onesignal.notifications.INotificationReceivedEvent

internal class ListenerRegistry {

    private val listeners: MutableList<PushNotificationsUi.Listener> = mutableListOf()

    fun addListener(listener: PushNotificationsUi.Listener) {
        // Insertion order is dispatch order. Duplicates are not rejected.
        listeners.add(listener)
    }

    /*
    Listeners are waterfalled. As soon a listener consumes the event waterfall is stopped.
    Please register the listener by chronological order.
    Do not register the same listener twice.
     */
    fun dispatchNotificationReceived(event: INotificationReceivedEvent) {
        listeners.forEach { listener ->
            if (listener.onNotificationReceived(event)) {
                // Returning from the inline forEach leaves dispatchNotificationReceived itself, so
                // no later listener is called.
                return
            }
        }
    }

}
