/*
 * Hands out one settings-data Koin module, built lazily on first request.
 */
package ch.blick.news.settings.data

import ch.blick.news.settings.data.di.createModule

object SettingsData {
    fun provideModule() = module

    private val module by lazy { createModule() }
}
