/*
 * Builds the Koin module for settings data. It includes the base and settings domain modules, then
 * registers the local data source and the repository implementation.
 */
package ch.blick.news.settings.data.di

import ch.blick.news.base.Base
import ch.blick.news.settings.data.datasource.SettingsLocalDataSource
import ch.blick.news.settings.data.repository.SettingsRepositoryImpl
import ch.blick.news.settings.domain.SettingsDomain
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.configureModule() {
    includes(
        Base.module, SettingsDomain.module,
    )

    // A new data source is created for each injection.
    factoryOf(::SettingsLocalDataSource)
    // One shared repository instance, injectable through the SettingsRepository interface.
    singleOf(::SettingsRepositoryImpl) bind SettingsRepository::class
}

fun createModule() = module {
    configureModule()
}
