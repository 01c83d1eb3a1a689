package ch.blick.news.pushNotifications.data

import android.app.Application
import ch.blick.news.pushNotifications.data.di.createPushNotificationDataModule
import ch.blick.news.pushNotifications.domain.contract.dependency.PushNotificationsTagRepository
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTagsRepositoryImplTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theChosenTagsAreStoredAsOneSignalTagsAndOnlyTheActiveOnesReadBack() {
        OneSignal.initWithContext(RuntimeEnvironment.getApplication(), "test-app-id")
        val koin = startKoin { modules(createPushNotificationDataModule()) }.koin

        koin.get<PushNotificationsTagRepository>().addTags(mapOf("sport" to true, "politik" to false, "ticker" to true))

        assertEquals(setOf("sport", "ticker"), koin.get<PushNotificationsTagRepository>().getTags())
        assertEquals(mapOf("sport" to "1", "politik" to "0", "ticker" to "1"), OneSignal.User.getTags())
    }
}
