/*
 * Re-sends the stored start screen and theme as user properties without changing them, which keeps
 * analytics in line with what the repository holds.
 */
package ch.blick.news.settings.domain.usecase

import androidx.annotation.VisibleForTesting
import ch.blick.news.settings.domain.contract.api.UpdateSettingsUserPropertiesUseCase
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.tracking.SettingsTracker

class UpdateSettingsUserPropertiesUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val settingsTracker: SettingsTracker,
) : UpdateSettingsUserPropertiesUseCase {

    override fun invoke() {
        updateStartScreen()
        updateTheme()
    }

    @VisibleForTesting
    fun updateStartScreen() {
        // Reads the current value from the repository at call time and passes it straight to
        // trackStartScreen; no event is logged.
        settingsRepository.startScreen.let(settingsTracker::trackStartScreen)
    }

    @VisibleForTesting
    fun updateTheme() {
        settingsRepository.theme.let(settingsTracker::trackTheme)
    }
}
