/*
 * Saves the chosen theme and records it as a user property, with no click event unlike the start
 * screen path.
 */
package ch.blick.news.settings.domain.usecase

import ch.blick.news.settings.domain.contract.api.SetThemeUseCase
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import ch.blick.news.settings.domain.tracking.SettingsTracker

class SetThemeUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val settingsTracker: SettingsTracker,
) : SetThemeUseCase {
    override fun invoke(theme: Settings.Theme) {
        // The repository is written before tracking, so a failed write sends nothing.
        settingsRepository.theme = theme
        settingsTracker.trackTheme(theme)
    }
}
