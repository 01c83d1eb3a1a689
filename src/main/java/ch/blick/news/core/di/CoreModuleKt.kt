/*
 * Registers the app's core services in a Koin dependency graph: migration checks, consent
 * management (CMP), startup initializers, synchronization, logging and app state. Definitions made
 * with factory or factoryOf give a new instance on every lookup, while those made with single or
 * singleOf are built once and shared by every consumer. Several classes take a scheduler chosen by
 * a named qualifier, so those names must match the names under which the schedulers are
 * registered.
 */
package ch.blick.news.core.di

import ch.blick.news.core.blu.checker.MigrationChecker
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import ch.blick.news.core.blu.provider.VersionCodeProvider
import ch.blick.news.core.cmp.CmpConsentUpdateBroadcastReceiver
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.core.cmp.blu.provider.CmpConsentJsProvider
import ch.blick.news.core.cmp.blu.usecase.InitializeCmpUseCase
import ch.blick.news.core.cmp.blu.usecase.SetUserConsentOnSdksUseCase
import ch.blick.news.core.cmp.initialization.CmpSdkInitializer
import ch.blick.news.core.cmp.tracking.CmpTracker
import ch.blick.news.core.cmp.ui.CmpUiLauncher
import ch.blick.news.core.initialization.ApplicationInitializer
import ch.blick.news.core.initialization.ApplicationUiRequiredInitializer
import ch.blick.news.core.initialization.OneSignalInitializer
import ch.blick.news.core.logging.LoggingInitializer
import ch.blick.news.core.logging.ReleaseTree
import ch.blick.news.core.migration.AppVersionStatusRepository
import ch.blick.news.core.migration.blu.provider.MigrationVersionProvider
import ch.blick.news.core.migration.di.coreMigrationModule
import ch.blick.news.core.rx.RxInitializer
import ch.blick.news.core.state.AppStateRepository
import ch.blick.news.core.synchronization.app.AppSynchronizer
import ch.blick.news.widgets.core.initialization.DebugInitializer
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.ringpublishing.tracking.RingPublishingTracking
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Builds a new Module on each call and pulls in the definitions from coreMigrationModule along
 * with its own.
 */
fun provideCoreModule(): Module = module {
    includes(coreMigrationModule())

    factoryOf(::MigrationVersionProvider)
    factoryOf(::MigrationChecker)
    factoryOf(::VersionCodeProvider)

    factoryOf(::CmpConsentJsProvider)
    factoryOf(::CmpConsentUpdateBroadcastReceiver)
    // Uses an explicit lambda because ioScheduler must be resolved by its qualifier, which the
    // constructor-reference shorthand does not choose.
    factory {
        CmpSdkInitializer(
            configuration = get(),
            ioScheduler = get(named("ioScheduler")),
            oneTrustSdk = get(),
        )
    }
    // Declared single so every consumer shares one repository instance and any state it holds.
    singleOf(::CmpRepository)
    factoryOf(::CmpTracker)
    factoryOf(::CmpUiLauncher)
    factoryOf(::InitializeCmpUseCase)
    // Built once with the application context from androidContext(), which Koin can only supply if
    // a context was given when the container started.
    single { OTPublishersHeadlessSDK(androidContext()) }
    factory {
        // ringPublishingTracking receives the RingPublishingTracking object directly instead of
        // resolving it from Koin.
        SetUserConsentOnSdksUseCase(
            analytics = get(),
            appStateRepository = get(),
            cmpRepository = get(),
            cmpTracker = get(),
            configuration = get(),
            context = get(),
            crashlytics = get(),
            deviceIdProvider = get(),
            firebasePerformance = get(),
            ringPublishingTracking = RingPublishingTracking
        )
    }

    factoryOf(::DebugInitializer)
    factoryOf(::ApplicationInitializer)
    // Written out in full so that computationScheduler can be picked by its qualifier.
    factory {
        ApplicationUiRequiredInitializer(
            adsInitializer = get(),
            appStateRepository = get(),
            appSynchronizer = get(),
            appVersionStatusRepository = get(),
            computationScheduler = get(named("computationScheduler")),
            configuration = get(),
            initializeCmpUseCase = get(),
            initializeTrackingUseCase = get(),
            userRepository = get(),
        )
    }
    // Declared single, so every class that asks for the synchronizer gets the same instance.
    single {
        AppSynchronizer(
            computationScheduler = get(named("computationScheduler")),
            processLifecycleEventNotifier = get(),
            setUserSessionCookieToWebViewUseCase = get(),
            updateSubscriptionUseCase = get(),
            updateUserUseCase = get(),
            userRepository = get(),
            userTracker = get(),
        )
    }
    // Declared single, so every caller shares one notifier. It takes the shared AppStateRepository
    // and the scheduler registered as uiScheduler.
    single {
        ProcessLifecycleEventNotifier(
            appStateRepository = get(),
            uiScheduler = get(named("uiScheduler")),
        )
    }
    factoryOf(::ReleaseTree)
    factoryOf(::LoggingInitializer)
    // Declared single, so every consumer sees the same version status.
    singleOf(::AppVersionStatusRepository)
    factoryOf(::OneSignalInitializer)
    factoryOf(::RxInitializer)
    singleOf(::AppStateRepository)
}
