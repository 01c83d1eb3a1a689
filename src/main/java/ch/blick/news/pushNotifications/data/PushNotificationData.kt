package ch.blick.news.pushNotifications.data

import ch.blick.news.pushNotifications.data.di.createPushNotificationDataModule

import com.onesignal.OneSignal

import org.koin.core.module.Module

object PushNotificationData {

    /**
     * Built lazily on first call, then every call returns the same Module instance.
     */
    private val koinModule by lazy { buildModule() }

    fun provideModule(): Module = koinModule

    private fun buildModule() = createPushNotificationDataModule()
    /**
     * Gets the OneSignal push subscription ID (subscriber ID).
     *
     * @return The OneSignal push subscription ID string
     */
    fun getPushSubscriptionId(): String {
        return OneSignal.User.pushSubscription.id
    }
}
