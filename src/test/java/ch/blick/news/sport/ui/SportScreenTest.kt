package ch.blick.news.sport.ui

import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Article 201's scoreboard shows the match's score and status; a sport page shows its standings table and schedule. */
@Config(qualifiers = "h3000dp")
class SportScreenTest : ScreenTest() {

    @Test
    fun theScoreboardAndTheSportPageShowTheMatchAndTheSeason() {
        AppLauncher.prepareLaunch()

        val article = AppLauncher.start("https://www.news.example/sport/fussball/zuerich-und-basel-trennen-sich-remis-id201.html")
        val scoreboard = AppLauncher.visibleTexts(article.window.decorView)
        assertTrue(scoreboard.toString(), scoreboard.containsAll(listOf("FC Zürich", "FC Basel", "1:1", "Final")))

        val page = AppLauncher.start("https://www.news.example/sport/fussball/super-league/tabelle/")
        val texts = AppLauncher.visibleTexts(page.window.decorView)
        // The table's rows (team, points) and the season's next match (its date) under its round.
        assertTrue(texts.toString(), texts.containsAll(listOf("FC Zürich", "34", "FC Basel", "31", "19. Runde")) && texts.any { it.startsWith("19.01.") })
    }
}
