/*
 * Builds the Koin module for the bite data layer, registering a repository implementation under
 * the BiteRepository interface and the remote data source, Retrofit service, DTO parsers and
 * mappers it draws on. The repository is created once per container, while the other entries are
 * factories that build a new instance on each resolution.
 */
package ch.blick.news.cydevo.data.di

import ch.blick.news.base.Base
import ch.blick.news.cydevo.data.config.EnvironmentConfiguration
import ch.blick.news.cydevo.data.contract.api.BiteDtoMapper
import ch.blick.news.cydevo.data.contract.api.BiteDtoParser
import ch.blick.news.cydevo.data.datasource.remote.BitesRemoteDataSource
import ch.blick.news.cydevo.data.datasource.remote.BitesService
import ch.blick.news.cydevo.data.mapper.BiteDtoMapperImpl
import ch.blick.news.cydevo.data.mapper.BiteVideoDtoMapper
import ch.blick.news.cydevo.data.parser.BiteDtoParserImpl
import ch.blick.news.cydevo.data.parser.BiteVideoDtoParser
import ch.blick.news.cydevo.data.repository.BiteRepositoryImpl
import ch.blick.news.cydevo.domain.CydeVoDomain
import ch.blick.news.cydevo.domain.contract.dependency.BiteRepository
import ch.blick.news.image.Image
import ch.blick.news.networking.Networking
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun provideCydeVoDataModule(): Module = module {
    includes(
        Base.module,
        CydeVoDomain.getModule(),
        Image.module,
        Networking.module
    )

    // singleOf shares one repository instance, and bind lets callers request BiteRepository
    // instead of the concrete class.
    singleOf(::BiteRepositoryImpl) { bind<BiteRepository>() }

    // The scheduler is looked up by the ioScheduler qualifier, so an unnamed scheduler binding
    // would not satisfy it.
    factory<BitesRemoteDataSource> {
        BitesRemoteDataSource(
            biteDtoMapper = get(),
            biteDtoParser = get(),
            bitesService = get(),
            ioScheduler = get(named("ioScheduler"))
        )
    }

    factory<BitesService> {
        // Retrofit is resolved for the configured environment's base URL
        get<Retrofit> { parametersOf(EnvironmentConfiguration.baseUrl.toString()) }
            .create(BitesService::class.java)
    }

    factoryOf(::BiteDtoMapperImpl) { bind<BiteDtoMapper>() }

    factoryOf(::BiteDtoParserImpl) { bind<BiteDtoParser>() }

    // These are registered only under their concrete types, since no interface is bound for them.
    factoryOf(::BiteVideoDtoMapper)

    factoryOf(::BiteVideoDtoParser)
}
