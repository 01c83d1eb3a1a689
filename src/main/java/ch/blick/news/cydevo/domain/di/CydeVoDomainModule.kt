/*
 * Assembles the domain Koin module: it includes the Ads, Base, SeldaTo and Image modules and
 * registers the captions use case.
 */
package ch.blick.news.cydevo.domain.di

import ch.blick.news.ads.Ads
import ch.blick.news.base.Base
import ch.blick.news.cydevo.domain.contract.api.FetchCaptionsUseCase
import ch.blick.news.cydevo.domain.usecase.FetchCaptionsCueModelsByVideoIdUseCase
import ch.blick.news.seldato.SeldaTo
import ch.blick.news.image.Image
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal fun provideCydeVoDomainModule(): Module {
    return module {
        includes(Ads.createModule(), Base.module, SeldaTo.module, Image.module)
        // factoryOf creates a new use case on each request, with Koin supplying its constructor
        // arguments, and bind exposes it as FetchCaptionsUseCase.
        factoryOf(::FetchCaptionsCueModelsByVideoIdUseCase) {
            bind<FetchCaptionsUseCase>()
        }
    }
}
