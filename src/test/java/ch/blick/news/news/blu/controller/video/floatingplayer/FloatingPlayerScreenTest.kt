package ch.blick.news.news.blu.controller.video.floatingplayer

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.test.platform.app.InstrumentationRegistry
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import ch.blick.news.seldato.model.PlayerMode
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Article 202's live video plays and shows as live; its 'Mini' control moves it to the container's floating player, which stays
 * while another article opens; leaving the app enters picture-in-picture, whose playback control plays and pauses it;
 * back from picture-in-picture, 'Schliessen' ends the floating player.
 */
class FloatingPlayerScreenTest : ScreenTest() {

    @Test
    fun aLiveVideoFloatsAndEntersPictureInPicture() {
        AppLauncher.prepareLaunch()
        // The phone supports picture-in-picture.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val activity = AppLauncher.start("https://www.news.example/sport/eishockey/bern-gewinnt-das-spitzenspiel-id202.html")
        val root = activity.window.decorView
        val floating = activity.findViewById<ViewGroup>(R.id.floatingPlayerCardView)

        // The live stream starts by itself; a tap shows its controls, among them the floating mode.
        AppLauncher.tapDescribed(root, "Video-Steuerung")
        val player = root.allViews.filterIsInstance<SeldaToPlayerView>().single()
        assertTrue(player.viewModel!!.getPlayerState().isPlaying)
        // It shows as live: the live sign instead of playhead and duration.
        assertTrue(player.findViewById<View>(R.id.liveButton).isShown)
        assertFalse(player.findViewById<View>(R.id.progressText).isShown)
        AppLauncher.tapDescribed(root, "Mini")
        assertTrue(floating.isShown)
        assertEquals(player, floating.getChildAt(0))
        assertEquals(PlayerMode.FLOATING, player.viewModel!!.getPlayerState().playerMode)

        // Another article opens (the first recommended one); the floating player stays.
        AppLauncher.tapDescribed(root, "Zürich und Basel trennen sich remis")
        val texts = AppLauncher.visibleTexts(root)
        assertTrue(texts.toString(), "Schliessen" in texts)
        assertEquals(player, floating.getChildAt(0))

        // Leaving the app enters picture-in-picture; the system then reports the mode change.
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(activity)
        assertTrue(activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        AppLauncher.idle()
        assertEquals(PlayerMode.PIP, player.viewModel!!.getPlayerState().playerMode)
        // The window's playback control (request code 1) reaches the receiver: it plays, and then pauses.
        fun playbackControl() = PendingIntent.getBroadcast(activity, 1, Intent("pip_action"), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE)!!
        val playing = player.viewModel!!.getPlayerState().isPlaying
        playbackControl().send()
        AppLauncher.idle()
        assertEquals(!playing, player.viewModel!!.getPlayerState().isPlaying)
        playbackControl().send()
        AppLauncher.idle()
        assertEquals(playing, player.viewModel!!.getPlayerState().isPlaying)

        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        AppLauncher.idle()
        AppLauncher.tapDescribed(root, "Schliessen")
        assertFalse(floating.isShown)
    }
}
