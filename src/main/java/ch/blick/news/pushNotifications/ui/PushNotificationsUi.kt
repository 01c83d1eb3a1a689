/*
 * Exposes the feature's UI Koin module and lets callers register listeners for received OneSignal
 * notifications. Registration forwards to a ListenerRegistry that is resolved lazily from the
 * global Koin context on first use. Koin must therefore be started with a module that provides it
 * before addListener is called.
 */
package ch.blick.news.pushNotifications.ui

import ch.blick.news.pushNotifications.ui.di.createPushNotificationsUiModule
import ch.blick.news.pushNotifications.ui.registry.ListenerRegistry

import com.onesignal.notifications.INotificationReceivedEvent

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

object PushNotificationsUi {

    /**
     * Built once on first request, so provideModule returns the same Module instance every time.
     */
    private val uiModule by lazy { createPushNotificationsUiModule() }
    private val listenerRegistry: ListenerRegistry by KoinJavaComponent.inject(ListenerRegistry::class.java)

    fun provideModule(): Module = uiModule

    fun addListener(listener: Listener) {
        listenerRegistry.addListener(listener)
    }

    interface Listener {
        fun onNotificationReceived(event: INotificationReceivedEvent): Boolean
    }
}
