/*
 * Saves the chosen start screen, then reports it twice: once as a user property and once as a
 * click event with the caller's metadata.
 */
package ch.blick.news.settings.domain.usecase

import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.settings.domain.contract.api.SetStartScreenUseCase
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import ch.blick.news.settings.domain.tracking.SettingsTracker

class SetStartScreenUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val settingsTracker: SettingsTracker,
) : SetStartScreenUseCase {
    override fun invoke(metadata: Metadata?, startScreen: Settings.StartScreen) {
        // Storing first means tracking runs only if the repository assignment does not throw.
        settingsRepository.startScreen = startScreen
        settingsTracker.trackStartScreen(startScreen)
        settingsTracker.trackStartScreenSet(metadata, startScreen)
    }
}
