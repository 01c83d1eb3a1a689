/*
 * Builds the Koin module for the settings screens and gives each of the two settings fragments its
 * own scope. In that scope the view model is created first and declares a new PublishSubject in
 * its own scope. The scoped Subject factory then reads that subject back through the fragment's
 * view model, so the fragment and the view model share one event stream.
 */
package ch.blick.news.settings.ui.di

import ch.blick.news.base.Base
import ch.blick.news.base.event.Event
import ch.blick.news.news.News
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.pushNotifications.ui.PushNotificationsUi
import ch.blick.news.settings.domain.SettingsDomain
import ch.blick.news.settings.ui.main.SettingsMainFragment
import ch.blick.news.settings.ui.main.SettingsMainViewModel
import ch.blick.news.settings.ui.main.blu.provider.SettingsMainMetadataProvider
import ch.blick.news.settings.ui.main.tracking.SettingsMainTracker
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsViewModel
import ch.blick.news.settings.ui.pushNotifications.blu.provider.SettingsPushNotificationsMetadataProvider
import ch.blick.news.settings.ui.pushNotifications.tracking.SettingsPushNotificationsTracker
import ch.blick.news.settings.ui.theme.ThemeSwitcher
import ch.blick.news.subscription.domain.SubscriptionDomain
import ch.blick.news.subscription.ui.SubscriptionUi
import ch.blick.news.userData.UserData

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each call builds a new Module holding the same definitions.
 */
fun provideSettingsUiModule() = module {
    registerSettingsUiDefinitions(this)
}

private fun registerSettingsUiDefinitions(module: Module) = module.apply {

    // These included modules provide the definitions that the unqualified get() calls below rely
    // on.
    includes(
        Base.module,
        News.module,
        NewsDomain.getModule(),
        PushNotificationsUi.provideModule(),
        SettingsDomain.module,
        SubscriptionDomain.module,
        SubscriptionUi.createModule(),
        UserData.getKoinModule(),
    )

    //region Main
    factory {
        // Outside the fragment scopes, each factory gives a new instance on every lookup.
        SettingsMainMetadataProvider()
    }

    factory {
        SettingsMainTracker(tracker = get())
    }

    // Definitions in this block resolve only from a scope whose source is a SettingsMainFragment.
    scope<SettingsMainFragment> {
        viewModel {
            createMainViewModel(scope = this)
        }

        // As a factory, each lookup asks the fragment's view model again, so no copy of the
        // subject is held in the fragment scope.
        factory {
            createMainSubject(scope = this)
        }
    }
    //endregion

    //region Push Notifications
    factory {
        SettingsPushNotificationsMetadataProvider()
    }

    factory {
        SettingsPushNotificationsTracker(
            pushNotificationsPermissionTracker = get(),
            tracker = get(),
        )
    }

    scope<SettingsPushNotificationsFragment> {
        viewModel {
            createPushNotificationsViewModel(scope = this)
        }

        factory {
            createPushNotificationsSubject(scope = this)
        }
    }
    //endregion

    factory {
        ThemeSwitcher()
    }
}

/**
 * Returns null when the scope's source is not a SettingsMainFragment. Otherwise it returns the
 * subject that createMainViewModel declared, not a new one.
 */
private fun Scope.createMainSubject(
    scope: Scope,
): Subject<Event>? = scope.getSource<SettingsMainFragment>()?.let { fragment ->
    val viewModel: SettingsMainViewModel? =
        fragment.getViewModel<SettingsMainViewModel>()
    viewModel?.scope?.get<Subject<Event>>()
}

/**
 * Arguments resolve in the given fragment scope, where both scoped and included definitions are
 * visible. The scheduler needs a definition qualified exactly as "computationScheduler".
 */
private fun Scope.createMainViewModel(
    scope: Scope,
): SettingsMainViewModel = scope.run {
    // A PublishSubject replays nothing, so events emitted before the fragment subscribes never
    // reach it.
    val subject = PublishSubject.create<Event>()
    SettingsMainViewModel(
        computationScheduler = get(named("computationScheduler")),
        eventSubject = subject,
        navigationController = get(),
        newsConfiguration = get(),
        settingsMainTracker = get(),
        settingsRepository = get(),
        skeletonRepository = get(),
        subscriptionRepository = get(),
        userRepository = get(),
    ).also { viewModel ->
        // The fragment scope resolves the event subject through the view model's scope
        viewModel.scope.declare<Subject<Event>>(subject)
    }
}

/**
 * Same lookup as createMainSubject, for the push notifications fragment and its view model.
 */
private fun Scope.createPushNotificationsSubject(
    scope: Scope,
): Subject<Event>? = scope.getSource<SettingsPushNotificationsFragment>()?.let { fragment ->
    val viewModel: SettingsPushNotificationsViewModel? =
        fragment.getViewModel<SettingsPushNotificationsViewModel>()
    viewModel?.scope?.get<Subject<Event>>()
}

private fun Scope.createPushNotificationsViewModel(
    scope: Scope,
): SettingsPushNotificationsViewModel = scope.run {
    // A new subject for each view model creation. createPushNotificationsSubject later returns
    // this same instance.
    val subject = PublishSubject.create<Event>()
    SettingsPushNotificationsViewModel(
        computationScheduler = get(named("computationScheduler")),
        eventSubject = subject,
        navigationController = get(),
        permissionChecker = get(),
        pushNotificationsTagRepository = get(),
        settingsPushNotificationsTracker = get(),
        settingsPushNotificationsMetadataProvider = get(),
    ).also { viewModel ->
        // The fragment scope resolves the event subject through the view model's scope
        viewModel.scope.declare<Subject<Event>>(subject)
    }
}
