package ch.blick.news.pushNotifications.ui.di

import ch.blick.news.base.Base
import ch.blick.news.pushNotifications.data.PushNotificationData
import ch.blick.news.pushNotifications.ui.PushNotificationsViewModel
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsAvailabilityProvider
import ch.blick.news.pushNotifications.ui.contract.api.PushNotificationsPermissionTracker
import ch.blick.news.pushNotifications.ui.onesignal.OneSignalNotificationClickListener
import ch.blick.news.pushNotifications.ui.onesignal.OneSignalNotificationMapper
import ch.blick.news.pushNotifications.ui.provider.PushNotificationsAvailabilityProviderImpl
import ch.blick.news.pushNotifications.ui.registry.ListenerRegistry
import ch.blick.news.pushNotifications.ui.tracking.PushNotificationsUiTracker
import com.onesignal.notifications.INotificationClickListener
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The listener registry is one instance for the process: listeners added through
 * PushNotificationsUi.addListener must be the ones the notification service extension dispatches to.
 */
fun createPushNotificationsUiModule(): Module = module {
    includes(Base.module, PushNotificationData.provideModule())

    single { ListenerRegistry() }
    factoryOf(::OneSignalNotificationMapper)
    factory { PushNotificationsUiTracker(get()) }
    factory<PushNotificationsPermissionTracker> { get<PushNotificationsUiTracker>() }
    factory<PushNotificationsAvailabilityProvider> {
        PushNotificationsAvailabilityProviderImpl(get(named("computationScheduler")), androidContext(), get())
    }
    factory<INotificationClickListener> {
        OneSignalNotificationClickListener(androidContext(), get(), get(), get(), get())
    }
    viewModel { (initialActiveTags: Set<String>) -> PushNotificationsViewModel(get(), initialActiveTags) }
}
