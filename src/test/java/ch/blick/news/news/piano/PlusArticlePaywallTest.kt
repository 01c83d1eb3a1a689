package ch.blick.news.news.piano

import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.backend.logInTheSubscriberThroughTheApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Job 25: a plus article of the data set shows the paywall to a reader without access, the article to a subscriber. */
class PlusArticlePaywallTest : ScreenTest() {

    private val article = "https://www.news.example/wirtschaft/zinsen-bleiben-tief-id301.html"
    private val paywallTitle = "Mit Plus alles lesen"

    @Before
    fun setUp() = AppLauncher.prepareLaunch()

    @Test
    fun aReaderWithoutSubscriptionGetsThePaywall() {
        val texts = AppLauncher.visibleTexts(AppLauncher.start(article).window.decorView)

        assertTrue(texts.containsAll(listOf("Zinsen bleiben tief", paywallTitle)))
    }

    @Test
    fun aLoggedInSubscriberOfTheDataSetReadsTheArticle() {
        logInTheSubscriberThroughTheApp()

        val texts = AppLauncher.visibleTexts(AppLauncher.start(article).window.decorView)

        assertTrue(texts.contains("Zinsen bleiben tief"))
        assertFalse(texts.contains(paywallTitle))
    }
}
