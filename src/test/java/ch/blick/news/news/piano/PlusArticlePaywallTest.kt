package ch.blick.news.news.piano

import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.backend.completeWebSignIn
import ch.blick.news.backend.installBrowser
import ch.blick.news.backend.logInTheSubscriberThroughTheApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** A plus article of the data set shows the paywall to a reader without access, the article to a subscriber, also one who logs in from the paywall. */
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

    @Test
    fun theSubscriberLogsInFromThePaywallThenTheArticlesTextShowsAndTheListScrolls() {
        installBrowser()
        val activity = AppLauncher.start(article)

        AppLauncher.tap(activity.window.decorView, "Anmelden")
        completeWebSignIn(activity)
        val list = activity.window.decorView.allViews.first { it is RecyclerView && it.isShown } as RecyclerView
        list.scrollBy(0, list.height)
        AppLauncher.idle()

        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.containsAll(listOf("Der Leitzins bleibt bei 0,5 Prozent.", "Die Teuerung ist im Griff.")))
        assertFalse(texts.contains(paywallTitle))
        // The list lays out again: a layout asked for from another thread would leave it waiting for good.
        assertFalse(list.isLayoutRequested)
    }
}
