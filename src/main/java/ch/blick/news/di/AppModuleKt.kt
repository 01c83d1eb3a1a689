/*
 * Assembles one app-wide Koin module out of the app's feature and layer modules. It defines no
 * bindings of its own: every binding comes from an included module, reached either through a
 * property on a holder object or through a provider function. Calling createAppModule evaluates
 * every listed expression, so a module that its holder builds lazily is created at that moment.
 */
package ch.blick.news.di

import ch.blick.news.abtesting.data.AbTestingData
import ch.blick.news.abtesting.ui.AbTestingUi
import ch.blick.news.ads.Ads
import ch.blick.news.authentication.di.provideAuthenticationModule
import ch.blick.news.base.Base
import ch.blick.news.base.share.di.provideShareModule
import ch.blick.news.cydevo.data.CydeVoData
import ch.blick.news.cydevo.domain.CydeVoDomain
import ch.blick.news.cydevo.ui.CydeVoUi
import ch.blick.news.blickUiComponents.BlickUiComponents
import ch.blick.news.seldato.SeldaTo
import ch.blick.news.configuration.di.configurationModule
import ch.blick.news.core.di.provideCoreModule
import ch.blick.news.debug.di.provideDebugModule
import ch.blick.news.debugging.Debugging
import ch.blick.news.geolocation.data.GeoLocationData
import ch.blick.news.image.Image
import ch.blick.news.tallelin.data.TallelinData
import ch.blick.news.tallelin.domain.TallelinDomain
import ch.blick.news.tallelin.ui.TallelinUi
import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.navigation.di.createNavigationModule
import ch.blick.news.networking.Networking
import ch.blick.news.news.News
import ch.blick.news.news.container.NewsContainer
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.pushNotifications.data.PushNotificationData
import ch.blick.news.pushNotifications.ui.PushNotificationsUi
import ch.blick.news.recommendations.data.RecommendationsData
import ch.blick.news.recommendations.domain.RecommendationsDomain
import ch.blick.news.settings.data.SettingsData
import ch.blick.news.settings.domain.SettingsDomain
import ch.blick.news.settings.ui.SettingsUi
import ch.blick.news.submodule.provideSubModuleDependencyModule
import ch.blick.news.subscription.data.SubscriptionData
import ch.blick.news.subscription.domain.SubscriptionDomain
import ch.blick.news.subscription.ui.SubscriptionUi
import ch.blick.news.topic.Topic
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.tracking.Tracking
import ch.blick.news.tracking.di.provideAppTrackingModule
import ch.blick.news.ui.di.provideUiModule
import ch.blick.news.userData.UserData
import ch.blick.news.widgets.Widgets
import ch.blick.news.widgets.data.WidgetsData
import ch.blick.news.widgets.domain.WidgetsDomain

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Returns a new Module on each call. The included modules are whatever instances their holders
 * hand back, so two calls may share them.
 */
fun createAppModule(): Module {
    return module {
        // Order here adds no dependency between modules, because Koin resolves get() calls only
        // when an instance is requested, so a module may rely on bindings from one listed later. A
        // feature module left out of this list has none of its bindings reachable through this
        // module.
        includes(
            AbTestingData.module,
            AbTestingUi.getKoinModule(),
            Ads.createModule(),
            Base.module,
            CydeVoData.module,
            CydeVoDomain.getModule(),
            CydeVoUi.module,
            SeldaTo.module,
            BlickUiComponents.getKoinModule(),
            Debugging.module,
            GeoLocationData.getModule(),
            Image.module,
            TallelinData.module,
            TallelinDomain.module,
            TallelinUi.module,
            LiveActivity.module,
            Networking.module,
            News.module,
            NewsContainer.getModule(),
            NewsDomain.getModule(),
            PushNotificationData.provideModule(),
            PushNotificationsUi.provideModule(),
            RecommendationsData.module,
            RecommendationsDomain.module,
            SettingsData.provideModule(),
            SettingsDomain.module,
            SettingsUi.module,
            SubscriptionData.module,
            SubscriptionDomain.module,
            SubscriptionUi.createModule(),
            Topic.module,
            TopicDomain.module,
            Tracking.module,
            UserData.getKoinModule(),
            Widgets.getModule(),
            WidgetsData.module,
            WidgetsDomain.module,
            provideAppTrackingModule(),
            provideAuthenticationModule(),
            provideCoreModule(),
            configurationModule(),
            provideDebugModule(),
            createNavigationModule(),
            provideShareModule(),
            provideSubModuleDependencyModule(),
            provideUiModule(),
        )
    }
}
