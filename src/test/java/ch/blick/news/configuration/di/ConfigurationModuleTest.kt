package ch.blick.news.configuration.di

import android.app.Application
import ch.blick.news.base.Base
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.configuration.model.Configuration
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
class ConfigurationModuleTest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BackendUrl.ROOT_PROPERTY)
    }

    @Test
    fun everyBaseUrlOfTheConfigurationPointsAtTheBackendRootSetting() {
        System.setProperty(BackendUrl.ROOT_PROPERTY, "http://127.0.0.1:8080")
        val configuration = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Base.module, configurationModule())
        }.koin.get<Configuration>()

        assertEquals(
            listOf("ai", "ralrafen", "gift", "tracking", "tracking", "community", "info", "recommendations", "search")
                .map { "http://127.0.0.1:8080/$it/" },
            with(configuration) {
                listOf(ai.apiBaseUrl, ralraFen.apiBaseUrl, giftArticleSharing.giftArticleSharingApiBaseUrl,
                    tracking.liveMonitorBaseUrl, tracking.prolitterisBaseUrl, url.commentingApiBaseUrl,
                    url.geoLocationApiBaseUrl, url.recommendationApiBaseUrl, url.searchApiBaseUrl).map { it.toString() }
            }
        )
    }
}
