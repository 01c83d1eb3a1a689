package ch.blick.news.recommendations.data.di

import ch.blick.news.base.Base
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.networking.Networking
import ch.blick.news.recommendations.data.datasource.remote.AureusRecommendationsService
import ch.blick.news.recommendations.data.datasource.remote.RecommendationsRemoteDataSource
import ch.blick.news.recommendations.data.datasource.remote.parser.RecommendationsParser
import ch.blick.news.recommendations.data.datasource.remote.provider.AureusRecommendationsPayloadProvider
import ch.blick.news.recommendations.data.repository.DeboostedIdRepositoryImpl
import ch.blick.news.recommendations.data.repository.RecommendationRepositoryImpl
import ch.blick.news.recommendations.data.repository.UserAdviceRepositoryImpl
import ch.blick.news.recommendations.domain.contract.dependency.repository.DeboostedIdRepository
import ch.blick.news.recommendations.domain.contract.dependency.repository.RecommendationRepository
import ch.blick.news.recommendations.domain.contract.dependency.repository.UserAdviceRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Deboosted ids and user advice are kept for the process, so they are singles.
 */
fun recommendationsDataModule(): Module = module {
    includes(Base.module, Networking.module)

    factory {
        get<Retrofit> { parametersOf(get<Configuration>().url.recommendationApiBaseUrl) }
            .create(AureusRecommendationsService::class.java)
    }
    factoryOf(::RecommendationsParser)
    factoryOf(::AureusRecommendationsPayloadProvider)
    factory { RecommendationsRemoteDataSource(get(), get(), get(named("ioScheduler")), get()) }
    factory<RecommendationRepository> { RecommendationRepositoryImpl(get()) }
    single<DeboostedIdRepository> { DeboostedIdRepositoryImpl() }
    single<UserAdviceRepository> { UserAdviceRepositoryImpl() }
}
