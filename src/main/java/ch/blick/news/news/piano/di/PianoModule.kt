/*
 * Declares the Koin bindings for the Piano client, token, template, tracking and initialization
 * objects. Most bindings are factories, so each request builds a new object. The Composer and the
 * token repository are singles, so their state is shared. Token data moves from the Retrofit
 * service through the remote data source into the one shared repository, which the initializer
 * uses. The use case and the tracking dispatcher need parameters from the caller.
 */
package ch.blick.news.news.piano.di

import ch.blick.news.base.event.Event
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.piano.client.PianoClientRemoteDataSource
import ch.blick.news.news.piano.data.token.PianoTokenRepository
import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenRemoteDataSource
import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenService
import ch.blick.news.news.piano.data.token.datasource.remote.parser.PianoTokenParser
import ch.blick.news.news.piano.domain.StartPianoExperienceUseCase
import ch.blick.news.news.piano.initialization.PianoInitializer
import ch.blick.news.news.piano.tracking.PianoTracker
import ch.blick.news.news.piano.tracking.PianoTrackingEventDispatcher
import ch.blick.news.news.piano.ui.PianoTemplate
import ch.blick.news.news.piano.ui.PianoTemplateJsInterface
import ch.blick.news.news.piano.ui.blu.PianoTemplateEventParser
import ch.blick.news.userData.UserData

import io.piano.android.api.PianoClient
import io.piano.android.composer.Composer
import io.reactivex.Observable

import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

fun providePianoModule(): Module = module {
    factory {
        // The API key is read from the injected configuration each time a client is created.
        PianoClient(get<NewsConfiguration>().piano.apiKey)
    }
    factory { PianoClientRemoteDataSource(get(), get(), get()) }
    factory { PianoTemplateEventParser(jsonStringParser = get()) }
    factory {
        // The event subject comes from the caller's parameters, so resolving this without
        // parametersOf fails.
        StartPianoExperienceUseCase(
            appThemeProvider = get(),
            composer = get(),
            configuration = get(),
            eventSubject = it.get(),
            subscriptionRepository = get(),
            urlProvider = get()
        )
    }
    factory {
        PianoInitializer(
            configuration = get(),
            context = get(),
            pianoTokenRepository = get()
        )
    }
    // As a single, Composer.getInstance() runs once and every consumer gets that same object.
    single { Composer.getInstance() }
    factory { PianoTokenParser() }
    factory {
        // The Retrofit instance is resolved for the user's current base URL
        get<Retrofit> { parametersOf(UserData.getAuthUrl().toString()) }.create(PianoTokenService::class.java)
    }
    factory { PianoTokenRemoteDataSource(get(named("ioScheduler")), get(), get()) }
    // Being a single, the repository keeps the data source, and the auth URL, resolved the first
    // time.
    single { PianoTokenRepository(pianoTokenRemoteDataSource = get()) }
    factory { PianoTracker(get()) }
    // The parameters are read by position, so callers must pass the Observable first and the
    // MetadataProvider second.
    factory { (observable: Observable<Event>, provider: MetadataProvider) ->
        PianoTrackingEventDispatcher(
            computationScheduler = get(named("computationScheduler")),
            events = observable,
            metadataProvider = provider,
            pianoTracker = get()
        )
    }
    factory { PianoTemplateJsInterface(pianoTemplateEventParser = get()) }
    factory { PianoTemplate(get()) }
}
