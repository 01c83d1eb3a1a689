package ch.blick.news.liveActivity

import android.app.NotificationManager
import android.content.Context
import ch.blick.news.AppLauncher
import ch.blick.news.pushNotifications.ui.onesignal.OneSignalNotificationServiceExtension
import com.onesignal.core.internal.time.impl.Time
import com.onesignal.notifications.internal.Notification
import com.onesignal.notifications.internal.NotificationReceivedEvent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/** A live-score push, as OneSignal hands it to the app, posts the match's notification and no placeholder stays. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SportLiveNotificationTest {

    @After
    fun tearDown() = AppLauncher.stopAppAndBackend()

    @Test
    fun aLiveScorePushPostsTheScoreAndRemovesThePlaceholder() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        val application = RuntimeEnvironment.getApplication()
        val push = Notification(JSONObject(), Time()).apply {
            collapseId = "live:sr:match:1001"
            additionalData = JSONObject(
                """{"live_notification": {"event": "start",
                   "event_attributes": {"articleUrl": "/sport/fussball/zuerich-und-basel-trennen-sich-remis-id201.html", "startTimestamp": 1736704800000,
                     "homeTeam": {"name": "FC Zürich"}, "awayTeam": {"name": "FC Basel"}},
                   "event_updates": {"homeScore": 1, "awayScore": 0, "status": "first_half", "matchTime": "15'"}}}"""
            )
        }
        val event = NotificationReceivedEvent(application, push)

        OneSignalNotificationServiceExtension().onNotificationReceived(event)
        AppLauncher.idle()

        assertTrue(event.isPreventDefault)
        val posted = (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
        // Only the match's own notification (id: the activity id's number) stays, not the placeholder.
        assertEquals(listOf(1001), posted.map { it.id })
        assertEquals("FC Zürich 1 : 0 FC Basel", posted.single().notification.extras.getString("android.title"))
    }
}
