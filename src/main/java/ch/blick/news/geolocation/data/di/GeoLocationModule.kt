/*
 * Registers the Koin definitions for the geolocation data layer. A Retrofit service is created
 * from a shared Retrofit that is resolved with a base-URL parameter. A remote data source is built
 * from that service and the "ioScheduler" scheduler, and one repository is bound to its domain
 * interface. Base and Networking are included so that Retrofit and the scheduler resolve.
 */
package ch.blick.news.geolocation.data.di

import ch.blick.news.base.Base
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.geolocation.data.datasource.GeoLocationRemoteDataSource
import ch.blick.news.geolocation.data.repository.GeoLocationRepositoryImpl
import ch.blick.news.geolocation.data.service.GeoLocationService
import ch.blick.news.geolocation.domain.contract.dependency.GeoLocationRepository
import ch.blick.news.networking.Networking
import io.reactivex.Scheduler
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

fun provideGeoLocationDataModule() = module {
    includes(Base.module, Networking.module)

    // The service and the data source are factories, so each resolution builds a new one, while
    // the repository is a single instance that keeps its cached answer.
    factory { provideGeoLocationService() }
    factory { provideRemoteDataSource() }
    singleOf(::GeoLocationRepositoryImpl) { bind<GeoLocationRepository>() }
}

private fun Scope.provideGeoLocationService(): GeoLocationService =
    get<Retrofit> { createBaseUrlParameters() }.create(GeoLocationService::class.java)

private fun Scope.provideRemoteDataSource(): GeoLocationRemoteDataSource =
    GeoLocationRemoteDataSource(get(), get<Scheduler>(org.koin.core.qualifier.named("ioScheduler")))

// Base URL handed to the Retrofit definition
private fun createBaseUrlParameters(): ParametersHolder = org.koin.core.parameter.parametersOf(BackendUrl.of("https://info.ws.example/", "info"))
