/*
 * Builds a Koin module that registers the sport domain use cases, each implementation bound to its
 * contract interface so callers can ask for the interface. Base.module and Image.module are
 * included so their definitions load together with this one. Every registration is a factory, so
 * each injection builds a new use case instance and none is shared between callers.
 */
package ch.blick.news.sport.domain.di

import ch.blick.news.base.Base
import ch.blick.news.image.Image
import ch.blick.news.sport.domain.contract.api.GetEventsForMatchesUseCase
import ch.blick.news.sport.domain.contract.api.GetRecentBelreTroForCompetitorUseCase
import ch.blick.news.sport.domain.contract.api.GetRecentBelreTroForMatchUseCase
import ch.blick.news.sport.domain.contract.api.GetScheduledMatchesForCompetitorUseCase
import ch.blick.news.sport.domain.contract.api.GetSportCompetitorsUseCase
import ch.blick.news.sport.domain.contract.api.GetSportEventUseCase
import ch.blick.news.sport.domain.contract.api.GetSportRelatedMatchesForCompetitorUseCase
import ch.blick.news.sport.domain.contract.api.GetSportRelatedMatchesForLeagueUseCase
import ch.blick.news.sport.domain.contract.api.GetSportSeasonScheduleUseCase
import ch.blick.news.sport.domain.contract.api.GetSportStandingsUseCase
import ch.blick.news.sport.domain.useCase.GetEventsForMatchesUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetRecentBelreTroForCompetitorUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetRecentBelreTroForMatchUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetScheduledMatchesForCompetitorUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetSportCompetitorsUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetSportEventUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetSportRelatedMatchesForCompetitorUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetSportRelatedMatchesForLeagueUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetSportSeasonScheduleUseCaseImpl
import ch.blick.news.sport.domain.useCase.GetSportStandingsUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Each call returns a new Module; it takes effect only once passed to Koin when starting or
 * loading modules.
 */
fun provideSportDomainModule(): Module = module {
    includes(
        Base.module,
        Image.module,
    )

    // factoryOf calls the constructor reference and fills each parameter with get(), so a
    // constructor parameter with no definition in the loaded modules fails when the use case is
    // resolved, not when the module is built.
    factoryOf(::GetEventsForMatchesUseCaseImpl) {
        // The primary type is the Impl class; bind adds the interface as a second type, without
        // which a request for the interface finds no definition.
        bind<GetEventsForMatchesUseCase>()
    }

    factoryOf(::GetSportCompetitorsUseCaseImpl) {
        bind<GetSportCompetitorsUseCase>()
    }

    factoryOf(::GetRecentBelreTroForMatchUseCaseImpl) {
        bind<GetRecentBelreTroForMatchUseCase>()
    }

    factoryOf(::GetRecentBelreTroForCompetitorUseCaseImpl) {
        bind<GetRecentBelreTroForCompetitorUseCase>()
    }

    factoryOf(::GetScheduledMatchesForCompetitorUseCaseImpl) {
        bind<GetScheduledMatchesForCompetitorUseCase>()
    }

    factoryOf(::GetSportEventUseCaseImpl) {
        bind<GetSportEventUseCase>()
    }

    factoryOf(::GetSportRelatedMatchesForLeagueUseCaseImpl) {
        bind<GetSportRelatedMatchesForLeagueUseCase>()
    }

    factoryOf(::GetSportRelatedMatchesForCompetitorUseCaseImpl) {
        bind<GetSportRelatedMatchesForCompetitorUseCase>()
    }

    factoryOf(::GetSportSeasonScheduleUseCaseImpl) {
        bind<GetSportSeasonScheduleUseCase>()
    }

    // Adding a use case means repeating this pair: factoryOf for the Impl and bind for its
    // contract.
    factoryOf(::GetSportStandingsUseCaseImpl) {
        bind<GetSportStandingsUseCase>()
    }
}
