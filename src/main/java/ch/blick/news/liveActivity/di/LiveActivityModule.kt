/*
 * Builds one Koin module that includes the base, image, news domain, push notification UI, widgets
 * and sport live-activity modules, so their definitions resolve together from a single module.
 */
package ch.blick.news.liveActivity.di

import ch.blick.news.base.Base
import ch.blick.news.image.Image
import ch.blick.news.liveActivity.sport.di.provideSportLiveActivityModule
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.pushNotifications.ui.PushNotificationsUi
import ch.blick.news.widgets.domain.WidgetsDomain
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module {
    includes(
        Base.module,
        Image.module,
        NewsDomain.getModule(),
        PushNotificationsUi.provideModule(),
        WidgetsDomain.module,
        provideSportLiveActivityModule()
    )
}
