package ch.dordario.apgconnect.networking

import android.app.Application
import android.content.Intent
import ch.blick.news.backend.BackendServer
import ch.blick.news.base.configuration.BackendUrl
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.storage.KeywordsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The APG SDK's network calls against the backend stand-in (GPS event, then the keywords of its region). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkServiceTest {

    @After
    fun tearDown() {
        System.clearProperty(BackendUrl.ROOT_PROPERTY)
    }

    @Test
    fun aGpsEventInZurichGivesZurichsKeywords() {
        System.setProperty(BackendUrl.ROOT_PROPERTY, BackendServer.start())
        val application = RuntimeEnvironment.getApplication()
        APGSDKManager.initialize("test-token", application, "de", OptOutMethod.OPERATING_SYSTEM)
        val service = Robolectric.buildService(NetworkService::class.java).create().get()

        val position = EventPayload(hashMapOf("latitude" to 47.37, "longitude" to 8.54))
        service.onHandleWork(Intent().putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.GPS).putExtra(NetworkService.NETWORK_CALL_EVENT_PAYLOAD, position))
        // Off Android, Retrofit answers on OkHttp's thread, where the GPS callback finds no looper to schedule the
        // keywords call on (a logged NullPointerException); the test asks for the keywords itself.
        waitFor { BackendServer.services().tracked("apg-gps").isNotEmpty() }
        service.onHandleWork(Intent().putExtra(NetworkService.NETWORK_CALL_TYPE, NetworkService.SEPARATE_KEYWORDS))
        waitFor { KeywordsStore(application).getKeywords().isNotEmpty() }

        assertEquals(setOf("region_zuerich", "city_zuerich"), KeywordsStore(application).getKeywords())
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }
}
