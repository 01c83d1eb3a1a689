/*
 * Builds the settings domain's Koin module. It adds the base and news domain modules and registers
 * the tracker and three use cases as factories.
 */
package ch.blick.news.settings.domain.di

import ch.blick.news.base.Base
import ch.blick.news.news.domain.NewsDomain
import ch.blick.news.settings.domain.contract.api.SetStartScreenUseCase
import ch.blick.news.settings.domain.contract.api.SetThemeUseCase
import ch.blick.news.settings.domain.contract.api.UpdateSettingsUserPropertiesUseCase
import ch.blick.news.settings.domain.tracking.SettingsTracker
import ch.blick.news.settings.domain.usecase.SetStartScreenUseCaseImpl
import ch.blick.news.settings.domain.usecase.SetThemeUseCaseImpl
import ch.blick.news.settings.domain.usecase.UpdateSettingsUserPropertiesUseCaseImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun createSettingsDomainModule() = module {
    // The definitions from these modules become part of this module.
    includes(Base.module, NewsDomain.getModule())

    factoryOf(::SettingsTracker)

    // factoryOf makes a new instance on each lookup, and bind lets the implementation be looked up
    // by its interface type as well.
    factoryOf(::SetStartScreenUseCaseImpl) bind SetStartScreenUseCase::class
    factoryOf(::SetThemeUseCaseImpl) bind SetThemeUseCase::class
    factoryOf(::UpdateSettingsUserPropertiesUseCaseImpl) bind UpdateSettingsUserPropertiesUseCase::class
}
