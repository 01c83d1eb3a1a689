/*
 * Builds the settings UI dependency module once, on first access to module, and then reuses it.
 */
package ch.blick.news.settings.ui

import ch.blick.news.settings.ui.di.provideSettingsUiModule
import org.koin.core.module.Module

object SettingsUi {
    val module: Module by lazy { buildModule() }

    private fun buildModule(): Module {
        return provideSettingsUiModule()
    }
}
