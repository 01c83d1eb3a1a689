package ch.blick.news.pushNotifications.data.di

import ch.blick.news.pushNotifications.data.PushNotificationTagsRepositoryImpl
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import org.koin.core.module.Module
import org.koin.dsl.module

fun createPushNotificationDataModule(): Module = module {
    factory<PushNotificationsTagRepository> { PushNotificationTagsRepositoryImpl() }
}
