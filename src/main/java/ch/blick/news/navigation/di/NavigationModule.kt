/*
 * Registers Navigator as a Koin factory, so each lookup creates a new instance, which can also be
 * resolved as PushNotificationsNavigator.
 */
package ch.blick.news.navigation.di

import ch.blick.news.navigation.ui.Navigator
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsNavigator
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun createNavigationModule(): Module {
    return module {
        factoryOf(::Navigator) {
            bind<PushNotificationsNavigator>()
        }
    }
}
