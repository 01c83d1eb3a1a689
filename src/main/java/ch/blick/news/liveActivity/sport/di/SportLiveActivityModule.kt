/*
 * Wires the sport live activity feature into Koin. Parsers, mapper, local data source, use cases,
 * notification helpers and listener are factories, so each lookup builds a new instance. The
 * repository and notification manager are singletons shared by every consumer. Constructor
 * arguments are resolved by type through get() only when an instance is requested, so declaration
 * order here does not matter.
 */
package ch.blick.news.liveActivity.sport.di

import ch.blick.news.liveActivity.LiveActivity
import ch.blick.news.liveActivity.sport.blu.initializer.SportLiveActivityInitializer
import ch.blick.news.liveActivity.sport.blu.listener.SportLiveNotificationListener
import ch.blick.news.liveActivity.sport.blu.useCase.LoadBitmapUseCase
import ch.blick.news.liveActivity.sport.blu.useCase.SubscribeToSportLiveActivityUseCase
import ch.blick.news.liveActivity.sport.blu.useCase.UnsubscribeFromSportLiveActivityUseCase
import ch.blick.news.liveActivity.sport.blu.useCase.UpdateSportLiveActivityUseCase
import ch.blick.news.liveActivity.sport.data.SportLiveActivityRepository
import ch.blick.news.liveActivity.sport.data.dto.mapper.SportLiveActivityDtoMapper
import ch.blick.news.liveActivity.sport.data.dto.parser.SportLiveNotificationEventParser
import ch.blick.news.liveActivity.sport.data.dto.parser.SportLiveNotificationParser
import ch.blick.news.liveActivity.sport.data.dto.parser.SportLiveNotificationUpdatesParser
import ch.blick.news.liveActivity.sport.data.source.SportLiveActivityLocalDataSource
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationFactory
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationLayoutProvider
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationManager
import ch.blick.news.liveActivity.sport.ui.SportLiveNotificationStatusTextProvider
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Returns a fresh Module on each call, which has no effect until it is loaded into a Koin
 * application.
 */
fun provideSportLiveActivityModule(): Module = module {

    factory { LoadBitmapUseCase(get(), get()) }
    factory { SportLiveActivityInitializer(get(), get(), get(), get()) }
    factory { SportLiveNotificationListener(get(), get(), get(), get()) }
    factory { SportLiveNotificationFactory(get()) }
    factory { SportLiveNotificationLayoutProvider(get()) }
    factory { SportLiveNotificationStatusTextProvider(get()) }
    factory { SportLiveNotificationParser(get(), get()) }
    factory { SportLiveNotificationEventParser(get()) }
    factory { SportLiveNotificationUpdatesParser() }
    // bind lets callers that request LiveActivity.Sport.UseCase.Subscribe receive this
    // implementation without naming the concrete class.
    factory { SubscribeToSportLiveActivityUseCase(get(), get(), get(), get()) } bind LiveActivity.Sport.UseCase.Subscribe::class
    factory { UnsubscribeFromSportLiveActivityUseCase(get(), get(), get()) } bind LiveActivity.Sport.UseCase.Unsubscribe::class
    factory { UpdateSportLiveActivityUseCase(get(),get(), get()) }
    factory { SportLiveActivityDtoMapper() }
    factory { SportLiveActivityLocalDataSource(get(), get(), get()) }
    // single, so every use case and data source resolving the repository shares one instance and
    // any state it keeps.
    single { SportLiveActivityRepository(get()) } binds arrayOf(LiveActivity.Sport.Repository::class)
    // The named qualifiers pick the definitions registered as computationScheduler and
    // ioScheduler. This lets the first and third arguments receive different schedulers.
    single {
        SportLiveNotificationManager(
            get(named("computationScheduler")),
            get(),
            get(named("ioScheduler")),
            get(),
            get(),
            get()
        )
    }

}
