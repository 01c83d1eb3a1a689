package com.longtailvideo.jwplayer.bridge.dispatch

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.jwplayer.pub.api.events.CaptionsListEvent
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.longtailvideo.jwplayer.event.types.CaptionsEventType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptionDispatcherTest {

    @Test
    fun aCaptionsListReachesAMenuThatHandlesOnCaptionsList() {
        val received = mutableListOf<CaptionsListEvent>()
        val menu = object : VideoPlayerEvents.OnCaptionsListListener {
            override fun onCaptionsList(event: CaptionsListEvent) {
                received.add(event)
            }
        }
        val dispatcher = CaptionDispatcher(Handler(Looper.getMainLooper()))
        dispatcher.addListener(CaptionsEventType.CAPTIONS_LIST, menu)
        val event = CaptionsListEvent(null, emptyList<Any>(), 0)

        dispatcher.dispatch(CaptionsEventType.CAPTIONS_LIST, event)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(event), received)
    }
}
