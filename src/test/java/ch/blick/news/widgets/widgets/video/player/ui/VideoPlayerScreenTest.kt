package ch.blick.news.widgets.widgets.video.player.ui

import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import ch.blick.news.backend.BackendServer
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.seldato.ui.error.ErrorView
import ch.blick.news.seldato.ui.recommendations.RecommendationsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Article 201's video: a tap on its preview starts the player, which shows its captions and its state, and at the end its end screen;
 * it is blocked outside Switzerland, where its geo error shows instead.
 */
@Config(qualifiers = "h3000dp")
class VideoPlayerScreenTest : ScreenTest() {

    @Test
    fun aTapOnThePreviewStartsThePlayer() {
        AppLauncher.prepareLaunch()
        val article = AppLauncher.start("https://www.news.example/sport/fussball/zuerich-und-basel-trennen-sich-remis-id201.html")
        val root = article.window.decorView
        assertTrue(root.allViews.none { it is SeldaToPlayerView })

        AppLauncher.tapDescribed(root, "Video abspielen")

        val player = root.allViews.filterIsInstance<SeldaToPlayerView>().single()
        assertTrue(player.isShown && player.height > 0)
        assertTrue(player.viewModel!!.getPlayerState().isPlaying)
        // The stand-in player's clock ran while the looper idled; the media's caption is its title.
        assertEquals("Die Tore", player.findViewById<TextView>(R.id.captions).text.toString())
        val progress = player.findViewById<TextView>(R.id.progressText).text.toString()
        assertTrue(progress, progress.endsWith("1:35"))

        // At its end the player shows its end screen: the recommended videos.
        assertTrue(player.allViews.none { it is RecommendationsView && it.isShown })
        repeat(10) { AppLauncher.idle() }
        assertTrue(player.allViews.any { it is RecommendationsView && it.isShown })
    }

    @Test
    fun outsideSwitzerlandTheGeoBlockedVideoShowsItsError() {
        AppLauncher.prepareLaunch()
        BackendServer.services().setCountry("DE")
        val root = AppLauncher.start("https://www.news.example/sport/fussball/zuerich-und-basel-trennen-sich-remis-id201.html").window.decorView

        val error = root.allViews.filterIsInstance<ErrorView>().single()
        val texts = error.allViews.filterIsInstance<TextView>().filter { it.isShown }.toList()
        assertEquals(listOf("ERRORCODE 232403", "Dieses Video ist in deinem Land nicht verfügbar.", "Nicht verfügbar"), texts.map { it.text.toString() })
        // One below the other, not drawn over each other.
        assertTrue(texts.zipWithNext().all { (above, below) -> below.top >= above.bottom })
        assertTrue(root.allViews.none { it.contentDescription == "Video abspielen" && it.isShown })
    }
}
