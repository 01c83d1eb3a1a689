/*
 * Gives the settings domain Koin module, which is built on first access and then reused.
 */
package ch.blick.news.settings.domain

import ch.blick.news.settings.domain.di.createSettingsDomainModule

object SettingsDomain {

    val module get() = moduleLazy.value

    private val moduleLazy = lazy { createSettingsDomainModule() }
}
