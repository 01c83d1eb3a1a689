/*
 * Registers the app's tracking dependencies in a Koin module, wiring the ComScore, Firebase,
 * Kropka, LiveMonitor and Prolitteris trackers and their initializers. Definitions declared with
 * factory build a new instance on each lookup. Single definitions such as FirebaseAnalytics, the
 * Firebase report repository, KropkaInitializer and Tracker are created once and shared by every
 * consumer. Most constructor arguments are resolved by type with get(), but schedulers are chosen
 * by the named qualifiers computationScheduler, ioScheduler and uiScheduler. The two Retrofit
 * services are created by passing a base URL from Configuration as a parameter to the Retrofit
 * definition.
 */
package ch.blick.news.tracking.di

import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.blu.provider.KropkaCookieProvider
import ch.blick.news.tracking.Tracker
import ch.blick.news.tracking.comscore.ComScoreInitializer
import ch.blick.news.tracking.comscore.ComScoreProcessLifecycleObserver
import ch.blick.news.tracking.comscore.ComScoreTracker
import ch.blick.news.tracking.domain.usecase.InitializeTrackingUseCase
import ch.blick.news.tracking.firebase.FirebaseInitializer
import ch.blick.news.tracking.firebase.FirebaseTracker
import ch.blick.news.tracking.firebase.blu.FirebaseTrackingEventDecorator
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository
import ch.blick.news.tracking.kropka.KropkaInitializer
import ch.blick.news.tracking.kropka.KropkaTracker
import ch.blick.news.tracking.kropka.factory.ContentMetadataFactory
import ch.blick.news.tracking.kropka.provider.KropkaConfigurationProvider
import ch.blick.news.tracking.kropka.provider.KropkaEventProvider
import ch.blick.news.tracking.livemonitor.LiveMonitorService
import ch.blick.news.tracking.livemonitor.LiveMonitorTracker
import ch.blick.news.tracking.prolitteris.ProlitterisService
import ch.blick.news.tracking.prolitteris.ProlitterisTracker
import ch.blick.news.tracking.prolitteris.blu.provider.WebViewSettingsProvider
import ch.blick.news.tracking.user.UserTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ringpublishing.tracking.RingPublishingTracking
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun provideAppTrackingModule() = module {
    // A lambda factory is used instead of factoryOf because the scheduler argument needs a named
    // qualifier.
    factory {
        ComScoreInitializer(
            get(named("computationScheduler")),
            get(),
            get(),
        )
    }

    factory {
        ComScoreProcessLifecycleObserver(
            get(named("computationScheduler")),
            get(),
            get(),
        )
    }

    factoryOf(::ComScoreTracker)

    factoryOf(::InitializeTrackingUseCase)

    // getInstance needs an injected argument resolved by type; the single keeps one analytics
    // handle for the whole app.
    single {
        FirebaseAnalytics.getInstance(get())
    }

    factoryOf(::FirebaseTrackingEventDecorator)

    // As a single, every tracker that injects this repository shares the same instance and
    // whatever state it holds.
    single {
        FirebaseTrackingEventReportRepository(
            get(named("computationScheduler")),
        )
    }

    factoryOf(::FirebaseInitializer)

    factoryOf(::FirebaseTracker)

    single {
        FirebaseCrashlytics.getInstance()
    }

    factoryOf(::ContentMetadataFactory)

    // The factory hands out the RingPublishingTracking object itself, so every lookup yields the
    // same object.
    factory { RingPublishingTracking }

    factoryOf(::KropkaEventProvider)

    single {
        // The configuration and cookie providers are constructed here rather than resolved from
        // Koin, so they exist only inside this one shared initializer.
        KropkaInitializer(
            get(),
            get(),
            get(named("ioScheduler")),
            KropkaConfigurationProvider(),
            KropkaCookieProvider(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        KropkaTracker(
            get(),
            get(),
            get(named("uiScheduler")),
        )
    }

    // Retrofit instance is requested with the service's base URL as parameter
    factory {
        // The URL is read from Configuration on every lookup because this is a factory, so each
        // service instance uses the current configured base URL.
        val liveMonitorUrl = get<Configuration>().tracking.liveMonitorBaseUrl
        get<Retrofit> { parametersOf(liveMonitorUrl) }.create(LiveMonitorService::class.java)
    }

    factory {
        LiveMonitorTracker(
            get(),
            get(named("ioScheduler")),
            get(),
            get(),
            get(),
        )
    }

    factory {
        val prolitterisUrl = get<Configuration>().tracking.prolitterisBaseUrl
        get<Retrofit> { parametersOf(prolitterisUrl) }.create(ProlitterisService::class.java)
    }

    factory {
        // WebViewSettingsProvider is built inline, with its own dependency resolved by type.
        ProlitterisTracker(
            get(named("ioScheduler")),
            get(),
            get(named("uiScheduler")),
            WebViewSettingsProvider(get()),
        )
    }

    // Tracker is a single, so all callers share one instance.
    singleOf(::Tracker)

    factoryOf(::UserTracker)
}
