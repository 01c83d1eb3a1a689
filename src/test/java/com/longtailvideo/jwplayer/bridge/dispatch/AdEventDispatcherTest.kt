package com.longtailvideo.jwplayer.bridge.dispatch

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.jwplayer.pub.api.events.AdPlayEvent
import com.longtailvideo.jwplayer.b.a_2
import com.longtailvideo.jwplayer.event.types.AdEventType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdEventDispatcherTest {

    @Test
    fun anAdPlayReachesTheViewabilityTracker() {
        val handler = Handler(Looper.getMainLooper())
        val tracker = a_2()
        tracker.a = handler
        tracker.b = true
        val dispatcher = AdEventDispatcher(handler)
        dispatcher.addListener(AdEventType.AD_PLAY, tracker)

        dispatcher.dispatch(AdEventType.AD_PLAY, AdPlayEvent(null, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tracker.g)
    }
}
