package ch.blick.news.submodule.abtesting

import android.app.Application
import ch.blick.news.abtesting.data.contract.dependency.AbTestingDataConfiguration
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.core.cmp.CmpRepository
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbTestingDataConfigurationImplTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun abTestingFollowsThePerformanceConsentAndItsDebugModeTheLoggingSetting() {
        val koin = startAppKoinWithoutBackend()
        val isLoggingEnabled = koin.get<Configuration>().logging.isEnabled

        val states = listOf("Banner - Reject All", "Banner - Allow All").map { consentInteraction ->
            koin.get<OTPublishersHeadlessSDK>().saveConsent(consentInteraction)
            koin.get<CmpRepository>().refreshAllConsents()
            koin.get<AbTestingDataConfiguration>().let { it.isEnabled to it.isDebugMode }
        }

        assertEquals(listOf(false to isLoggingEnabled, true to isLoggingEnabled), states)
    }
}
