/*
 * Stores the start screen and theme through the local data source, and falls back to HOME and
 * LIGHT when nothing is stored. Each setter first writes to storage and then sends a copy of the
 * current snapshot, with that one field changed, through a BehaviorSubject. Observers get the
 * latest snapshot at once and then every later change.
 */
package ch.blick.news.settings.data.repository

import ch.blick.news.settings.data.datasource.SettingsLocalDataSource
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SettingsRepositoryImpl(
    private val localDataSource: SettingsLocalDataSource,
) : SettingsRepository {

    companion object {
        object Default {
            val defaultStartScreen = Settings.StartScreen.HOME
            val defaultTheme = Settings.Theme.LIGHT
        }
    }

    override var startScreen: Settings.StartScreen
        get() = localDataSource.getStartScreen() ?: Default.defaultStartScreen
        set(value) {
            localDataSource.setStartScreen(value)
            // The write above happens first, so if reading settings creates the subject here, the
            // subject starts with the stored new value.
            settingsSubject.onNext(settings.copy(startScreen = value))
        }

    override var theme: Settings.Theme
        get() = localDataSource.getTheme() ?: Default.defaultTheme
        set(value) {
            localDataSource.setTheme(value)
            settingsSubject.onNext(settings.copy(theme = value))
        }

    override fun observeSettings(): Observable<Settings> = settingsSubject

    /**
     * Reads the last value the subject sent. Reading it creates the subject if it does not exist
     * yet.
     */
    override val settings get() = settingsSubject.value ?: buildSettings()

    /**
     * Created on first use, so storage is read only then.
     */
    val settingsSubject by lazy { BehaviorSubject.createDefault(buildSettings()) }

    private fun buildSettings() = Settings(
        startScreen = startScreen,
        theme = theme,
    )
}
