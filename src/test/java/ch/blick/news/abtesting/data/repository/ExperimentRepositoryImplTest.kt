package ch.blick.news.abtesting.data.repository

import android.app.Application
import ch.blick.news.abtesting.data.contract.api.AbTestingDataInitializer
import ch.blick.news.abtesting.domain.contract.dependency.ExperimentRepository
import ch.blick.news.abtesting.domain.entity.ExperimentRule
import ch.blick.news.abtesting.domain.entity.ExperimentValue
import ch.blick.news.backend.startAppKoin
import ch.blick.news.base.configuration.BackendUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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
        val koin = startAppKoin()

        koin.get<AbTestingDataInitializer>().initialize().blockingAwait()

        val repository = koin.get<ExperimentRepository>()
        assertEquals(listOf("native-fmt-title", "video-recommendations"), repository.getFeatureIds())
        assertEquals(ExperimentValue.String("Deine Themen"), repository.findValue("native-fmt-title"))
        assertEquals(listOf(ExperimentRule("Video recommendations", listOf(ExperimentValue.Boolean(false), ExperimentValue.Boolean(true)))),
            repository.getRulesForFeature("video-recommendations"))
    }
}
