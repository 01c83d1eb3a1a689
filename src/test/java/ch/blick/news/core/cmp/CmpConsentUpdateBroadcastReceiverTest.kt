package ch.blick.news.core.cmp

import android.app.Application
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import ch.blick.news.backend.startAppKoinWithoutBackend
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.ringpublishing.tracking.RingPublishingTracking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmpConsentUpdateBroadcastReceiverTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aConsentChoiceIsStoredAndItsUpdateBroadcastAppliesItToTheRepositoryAndTheTrackingSdk() {
        val application = RuntimeEnvironment.getApplication()
        val koin = startAppKoinWithoutBackend()
        // Registered as the application registers it at start
        ContextCompat.registerReceiver(application, koin.get<CmpConsentUpdateBroadcastReceiver>(),
            IntentFilter(OTPublishersHeadlessSDK.CONSENT_UPDATED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        val repository = koin.get<CmpRepository>()

        koin.get<OTPublishersHeadlessSDK>().saveConsent("Banner - Reject All")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false, false, true), consentState(repository))

        repository.acceptAllConsent()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true, false, false), consentState(repository))
        assertEquals(true, CmpRepository(OTPublishersHeadlessSDK(application)).isAllConsentGranted())
    }

    private fun consentState(repository: CmpRepository) = listOf(repository.isNecessaryConsentGranted(),
        repository.isAllConsentGranted(), repository.isBannerRequired(), RingPublishingTracking.optOutMode)
}
