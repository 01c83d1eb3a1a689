/*
 * Sealed lifecycle event type; its only case is the app entering the foreground.
 */
package ch.blick.news.pushNotifications.ui.contract.dependency

import ch.blick.news.base.event.Event

sealed interface PushNotificationsProcessLifecycleEvent : Event {

    object AppOnForeground : PushNotificationsProcessLifecycleEvent

}
