/*
 * Builds the Koin module for the recommendations domain: it merges in the modules of other
 * features and registers the two recommendation use cases under their interfaces.
 */
package ch.blick.news.recommendations.domain.di

import ch.blick.news.base.Base
import ch.blick.news.cydevo.domain.CydeVoDomain
import ch.blick.news.image.Image
import ch.blick.news.recommendations.domain.contract.api.usecase.DeboostRecommendedContentUseCase
import ch.blick.news.recommendations.domain.contract.api.usecase.GetRecommendationsUseCase
import ch.blick.news.recommendations.domain.usecase.DeboostRecommendedContentUseCaseImpl
import ch.blick.news.recommendations.domain.usecase.GetRecommendationsUseCaseImpl
import ch.blick.news.widgets.domain.WidgetsDomain
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun provideRecommendationsDomainModule(): Module = module {
    // The included modules are merged into this one, so their definitions can be resolved when the
    // use cases below are constructed.
    includes(
        Base.module,
        CydeVoDomain.getModule(),
        Image.module,
        WidgetsDomain.module
    )

    // factoryOf creates a new instance on every request and fills its constructor parameters from
    // Koin; bind also registers it under the interface type.
    factoryOf(::DeboostRecommendedContentUseCaseImpl) { bind<DeboostRecommendedContentUseCase>() }
    factoryOf(::GetRecommendationsUseCaseImpl) { bind<GetRecommendationsUseCase>() }
}
