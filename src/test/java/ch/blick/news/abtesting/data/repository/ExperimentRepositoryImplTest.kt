package ch.blick.news.abtesting.data.repository

import android.app.Application
import ch.blick.news.abtesting.data.contract.api.AbTestingDataInitializer
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.abtesting.domain.entity.ExperimentRule
import ch.blick.news.abtesting.domain.entity.ExperimentValue
import ch.blick.news.backend.BackendServer
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.di.createAppModule
import ch.blick.news.di.createOverridesModule
import com.google.firebase.FirebaseApp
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
class ExperimentRepositoryImplTest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BackendUrl.ROOT_PROPERTY)
    }

    @Test
    fun onceInitializedTheRepositoryAnswersTheFeaturesTheBackendServes() {
        System.setProperty(BackendUrl.ROOT_PROPERTY, BackendServer.start())
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        val koin = startKoin {
            androidContext(application)
            modules(createAppModule(), createOverridesModule())
        }.koin

        koin.get<AbTestingDataInitializer>().initialize().blockingAwait()

        val repository = koin.get<ExperimentRepository>()
        assertEquals(listOf("native-fmt-title", "video-recommendations"), repository.getFeatureIds())
        assertEquals(ExperimentValue.String("Deine Themen"), repository.findValue("native-fmt-title"))
        assertEquals(listOf(ExperimentRule("Video recommendations", listOf(ExperimentValue.Boolean(false), ExperimentValue.Boolean(true)))),
            repository.getRulesForFeature("video-recommendations"))
    }
}
