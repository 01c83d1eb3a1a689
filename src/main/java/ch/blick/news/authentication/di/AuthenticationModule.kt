/*
 * Builds the Koin module for the authentication graph: Authenticator, its Auth0 client,
 * user-update and cookie use cases, and the login and source helpers. Every entry is a factory, so
 * each lookup constructs a new instance and nothing is shared between callers. Dependencies are
 * resolved by type from the modules loaded alongside this one. Schedulers are instead picked by
 * name.
 */
package ch.blick.news.authentication.di

import ch.blick.news.authentication.Authenticator
import ch.blick.news.authentication.auth0.Auth0Authenticator
import ch.blick.news.authentication.blu.LoginCaseProvider
import ch.blick.news.authentication.blu.SourceProvider
import ch.blick.news.authentication.blu.usecase.SetUserSessionCookieToWebViewUseCase
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase
import ch.blick.news.authentication.tracking.AuthenticatorTracker
import ch.blick.news.configuration.model.Configuration
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun provideAuthenticationModule(): Module = module {
    factory { AuthenticatorTracker(get()) }
    factory {
        // The explicit type argument on auth0Authenticator binds it to the Auth0Authenticator
        // registration below.
        Authenticator(
            appStateRepository = get(),
            authenticatorTracker = get(),
            auth0Authenticator = get<Auth0Authenticator>(),
            clearSubscriptionUseCase = get(),
            clearTopicSubscriptionsUseCase = get(),
            loginCaseProvider = get(),
            pianoComposer = get(),
            pianoTokenRepository = get(),
            setUserSessionCookieToWebViewUseCase = get(),
            sourceProvider = get(),
            subscriptionAuthenticator = get(),
            updateSubscriptionUseCase = get(),
            updateTopicSubscriptionsUseCase = get(),
            userRepository = get(),
            userTracker = get()
        )
    }
    factory<Auth0Authenticator> {
        // The "uiScheduler" qualifier picks the scheduler registered under that name, so that
        // named definition must exist when this factory runs.
        Auth0Authenticator(
            configuration = get(),
            deviceIdProvider = get(),
            uiScheduler = get(named("uiScheduler"))
        )
    }
    factory {
        // With no dependencies and factory scope, each holder gets its own LoginCaseProvider.
        LoginCaseProvider()
    }
    factory<UpdateUserUseCase> {
        UpdateUserUseCase(
            clearSubscriptionUseCase = get(),
            pianoComposer = get(),
            pianoTokenRepository = get(),
            updateTopicSubscriptionsUseCase = get(),
            userRepository = get(),
            userTracker = get(),
        )
    }
    // Both named schedulers are passed, so both qualifiers must be registered.
    factory<SetUserSessionCookieToWebViewUseCase> {
        SetUserSessionCookieToWebViewUseCase(
            getUserSessionCookieUseCase = get(),
            ioScheduler = get(named("ioScheduler")),
            uiScheduler = get(named("uiScheduler")),
        )
    }
    // The language is read from Configuration each time this factory runs, not fixed when the
    // module is built.
    factory {
        SourceProvider(
            articleSectionTitleProvider = get(),
            language = get<Configuration>().build.language
        )
    }
}
