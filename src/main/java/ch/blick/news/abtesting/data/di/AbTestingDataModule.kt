package ch.blick.news.abtesting.data.di

import ch.blick.news.abtesting.data.AbTestingData
import ch.blick.news.abtesting.data.contract.api.AbTestingDataInitializer
import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkBuilder
import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkSynchronizer
import ch.blick.news.abtesting.data.initialization.AbTestingDataInitializerImpl
import ch.blick.news.abtesting.data.repository.ExperimentRepositoryImpl
import ch.blick.news.abtesting.data.repository.ForcedVariationRepositoryImpl
import ch.blick.news.abtesting.data.repository.QaModeEnabledRepositoryImpl
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.abtesting.domain.contract.dependency.ForcedVariationRepository
import ch.blick.news.abtesting.domain.contract.dependency.QaModeEnabledRepository
import ch.blick.news.base.Base
import com.sdk.growthbook.GrowthBookSDK
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The GrowthBook SDK is built once, on first lookup; AbTestingData.resetGrowthBook replaces it.
 * Its refresh handler publishes on AbTestingData.GrowthBook.enabledSubject, which the initializer
 * waits on.
 */
fun abTestingDataModule(): Module = module {
    includes(Base.module)

    single<ExperimentRepository> { ExperimentRepositoryImpl() }
    single<ForcedVariationRepository> { ForcedVariationRepositoryImpl() }
    single<QaModeEnabledRepository> { QaModeEnabledRepositoryImpl() }
    factoryOf(::GrowthBookSdkBuilder)
    factoryOf(::GrowthBookSdkSynchronizer)
    single<GrowthBookSDK> { get<GrowthBookSdkBuilder>().initializeSdk() }
    factory<AbTestingDataInitializer> {
        AbTestingDataInitializerImpl(get(named("computationScheduler")), get(), AbTestingData.GrowthBook.enabledSubject)
    }
}
