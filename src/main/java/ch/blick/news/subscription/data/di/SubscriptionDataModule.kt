/*
 * Wires the subscription data layer into Koin: parser, Retrofit service, remote data source and
 * repository. The repository is a singleton bound to the SubscriptionRepository contract, while
 * the parser, service and data source are factories, so each resolution builds a new instance.
 * Other dependencies such as the date parser, reachability provider, user repository and Retrofit
 * are resolved with get() and are not declared here.
 */
package ch.blick.news.subscription.data.di

import ch.blick.news.base.Base
import ch.blick.news.networking.Networking
import ch.blick.news.subscription.data.baseUrl
import ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl
import ch.blick.news.subscription.data.checker.service.SubscriptionService
import ch.blick.news.subscription.data.checker.subscription.parser.SubscriptionParser
import ch.blick.news.subscription.data.checker.subscription.source.SubscriptionRemoteDataSource
import ch.blick.news.subscription.domain.SubscriptionDomain
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository

import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit

fun provideSubscriptionDataModule(): Module {
    // With createdAtStart false, the singleton repository is built on first request rather than
    // when Koin starts.
    return module(createdAtStart = false, moduleDeclaration = {
        includes(
            Base.module,
            Networking.module,
            SubscriptionDomain.module
        )

        factory { SubscriptionParser(dateParser = get()) }

        single { SubscriptionRepositoryImpl(
            networkReachabilityProvider = get(),
            subscriptionRemoteDataSource = get(),
            userRepository = get()
        )} bind SubscriptionRepository::class

        factory { createSubscriptionService() }

        factory {SubscriptionRemoteDataSource(
            ioScheduler = get(named("ioScheduler")),
            subscriptionParser = get(),
            subscriptionService = get()
        )}
    })
}

private fun Scope.createSubscriptionService(): SubscriptionService {
    // Retrofit is resolved with the base URL passed as a string parameter, so its definition must
    // accept that parameter; create then builds the service proxy.
    return get<Retrofit>(parameters = { parametersOf(baseUrl.toString()) }).create(SubscriptionService::class.java)
}
