/*
 * Assembles the Koin module for the user data layer: it includes the Base and Networking modules,
 * registers the local and remote data sources, the remote service and the DTO mapper, and binds
 * UserRepository as UserData.Repository. The remote source, service and mapper are factories, so
 * each injection builds a new instance. The local source and the repository are singletons shared
 * by every consumer.
 */
package ch.blick.news.userData.di

import ch.blick.news.base.Base
import ch.blick.news.networking.Networking
import ch.blick.news.userData.UserData
import ch.blick.news.userData.dto.mapper.UserDtoMapper
import ch.blick.news.userData.getAuthUrl
import ch.blick.news.userData.repository.UserRepository
import ch.blick.news.userData.source.local.UserLocalDataSource
import ch.blick.news.userData.source.remote.UserRemoteDataSource
import ch.blick.news.userData.source.remote.UserRemoteService
import ch.blick.news.userData.source.remote.parser.UserParser
import io.reactivex.Scheduler
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/** Koin module providing the user data layer. */
fun createUserDataModule(): Module {
    return module {
        configureModule(this)
    }
}

private fun configureModule(module: Module): Unit =
    module.run {
        includes(Base.module, Networking.module)

        defineUserBeans()

        singleOf(::UserRepository) {
            bind<UserData.Repository>()
        }
    }

private fun Module.defineUserBeans() {
    singleOf(::UserLocalDataSource)
    factory<UserRemoteDataSource> {
        provideRemoteDataSource()
    }
    factory<UserRemoteService> {
        provideRemoteService()
    }
    factoryOf(::UserDtoMapper)
}

/**
 * Needs a Scheduler registered under the ioScheduler name; Koin fails to resolve it otherwise.
 */
private fun Scope.provideRemoteDataSource(): UserRemoteDataSource =
    UserRemoteDataSource(
        get<Scheduler>(named("ioScheduler")),
        get<UserRemoteService>(),
        UserParser(),
    )

private fun Scope.provideRemoteService(): UserRemoteService {
    // Hands the auth URL string to the Retrofit definition as a parameter, then creates the
    // service interface from the returned instance.
    return get<Retrofit> { parametersOf(getAuthUrl().toString()) }.create(UserRemoteService::class.java)
}
