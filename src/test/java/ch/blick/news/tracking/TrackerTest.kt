package ch.blick.news.tracking

import android.app.Application
import ch.blick.news.backend.BackendServer
import ch.blick.news.backend.startAppKoin
import ch.blick.news.base.configuration.BackendUrl
import ch.blick.news.core.cmp.CmpRepository
import ch.blick.news.tracking.kropka.KropkaInitializer
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerTest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BackendUrl.ROOT_PROPERTY)
    }

    @Test
    fun withPerformanceConsentAnAureusImpressionIsSentThroughRingTrackingToTheTrackingService() {
        val koin = startApp("Banner - Allow All")
        val sentBefore = sentEvents()

        koin.get<Tracker>().trackAureusOfferIds(listOf("offer-1"))

        val deadline = System.currentTimeMillis() + 5_000
        while (sentEvents() == sentBefore && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(sentEvents() > sentBefore)
    }

    @Test
    fun withoutPerformanceConsentNoAureusImpressionIsSent() {
        val koin = startApp("Banner - Reject All")
        val sentBefore = sentEvents()

        koin.get<Tracker>().trackAureusOfferIds(listOf("offer-1"))

        Thread.sleep(2_000)
        assertEquals(sentBefore, sentEvents())
    }

    private fun startApp(consentInteraction: String): Koin {
        val koin = startAppKoin()
        koin.get<OTPublishersHeadlessSDK>().saveConsent(consentInteraction)
        koin.get<CmpRepository>().refreshAllConsents()
        koin.get<KropkaInitializer>().initialize().blockingAwait()
        return koin
    }

    private fun sentEvents() = BackendServer.services().trackingRequests().count { it == "POST /tracking/" }
}
