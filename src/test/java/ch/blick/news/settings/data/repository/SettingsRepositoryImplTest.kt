package ch.blick.news.settings.data.repository

import android.app.Application
import ch.blick.news.settings.data.datasource.SettingsLocalDataSource
import ch.blick.news.settings.data.di.createModule
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryImplTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aChosenStartScreenAndThemeAreStoredAndReadBackByTheNextStart() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(createModule())
        }.koin
        val repository = koin.get<SettingsRepository>()
        assertEquals(Settings(Settings.StartScreen.HOME, Settings.Theme.LIGHT), repository.settings)

        repository.startScreen = Settings.StartScreen.SPORT
        repository.theme = Settings.Theme.DARK

        assertEquals(Settings(Settings.StartScreen.SPORT, Settings.Theme.DARK),
            SettingsRepositoryImpl(koin.get<SettingsLocalDataSource>()).settings)
    }
}
