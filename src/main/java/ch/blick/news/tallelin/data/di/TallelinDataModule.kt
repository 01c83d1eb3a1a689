/*
 * Builds the Koin module for the tallelin data layer, merging the base, domain and networking
 * modules with the data classes. Preference and repository are singletons created lazily by helper
 * functions and bound to their domain interfaces; the other classes are factories.
 */
package ch.blick.news.tallelin.data.di

import android.content.Context
import ch.blick.news.base.Base
import ch.blick.news.tallelin.data.local.TallelinPreferenceImpl
import ch.blick.news.tallelin.data.remote.TallelinRemoteDataSource
import ch.blick.news.tallelin.data.remote.TallelinRepositoryImpl
import ch.blick.news.tallelin.data.remote.api.request.TallelinRequestProvider
import ch.blick.news.tallelin.data.remote.parser.TallelinResponseParser
import ch.blick.news.tallelin.domain.TallelinDomain
import ch.blick.news.tallelin.domain.contract.dependency.TallelinPreference
import ch.blick.news.tallelin.domain.contract.dependency.TallelinRepository
import ch.blick.news.networking.Networking
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

fun provideTallelinDataModule(): Module = module {
    includes(
        Base.module,
        TallelinDomain.module,
        Networking.module
    )

    // Factories build a fresh instance on every lookup.
    factoryOf(::TallelinRemoteDataSource)
    factoryOf(::TallelinResponseParser)
    // Single, so all TallelinPreference users share one instance; bind exposes it under the
    // interface type.
    single {
        createPreference()
    } bind TallelinPreference::class
    factoryOf(::TallelinRequestProvider)
    single {
        createRepository()
    } bind TallelinRepository::class
}

private fun Scope.createPreference(): TallelinPreferenceImpl {
    val context = get<Context>()
    // MODE_PRIVATE keeps the file readable only by this app.
    val sharedPreferences = context.getSharedPreferences("tallelin_preference", Context.MODE_PRIVATE)
    return TallelinPreferenceImpl(sharedPreferences)
}

private fun Scope.createRepository(): TallelinRepositoryImpl {
    // The scheduler is looked up by the name ioScheduler, and the second argument is resolved by
    // its type; a missing definition throws on first use.
    val repository = TallelinRepositoryImpl(
        get(named("ioScheduler")),
        get()
    )
    return repository
}
