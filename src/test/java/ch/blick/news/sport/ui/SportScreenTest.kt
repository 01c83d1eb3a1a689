package ch.blick.news.sport.ui

import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Job 35: article 201's scoreboard shows the match's score and status; a sport page shows its standings table and schedule. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h3000dp")
class SportScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun theScoreboardAndTheSportPageShowTheMatchAndTheSeason() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()

        val article = AppLauncher.start("https://www.news.example/sport/fussball/zuerich-und-basel-trennen-sich-remis-id201.html")
        val scoreboard = AppLauncher.visibleTexts(article.window.decorView)
        assertTrue(scoreboard.toString(), scoreboard.containsAll(listOf("FC Zürich", "FC Basel", "1:1", "Final")))

        val page = AppLauncher.start("https://www.news.example/sport/fussball/super-league/tabelle/")
        val texts = AppLauncher.visibleTexts(page.window.decorView)
        // The table's rows (team, points) and the season's next match (its date) under its round.
        assertTrue(texts.toString(), texts.containsAll(listOf("FC Zürich", "34", "FC Basel", "31", "19. Runde")) && texts.any { it.startsWith("19.01.") })
    }
}
