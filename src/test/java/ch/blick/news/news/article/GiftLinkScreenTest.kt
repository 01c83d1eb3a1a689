package ch.blick.news.news.article

import android.view.View
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import ch.blick.news.backend.logInTheSubscriberThroughTheApp
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** A logged-in subscriber of the data set generates a gift link on a plus article; a reader without access opens it. */
class GiftLinkScreenTest : ScreenTest() {

    @Before
    fun setUp() = AppLauncher.prepareLaunch()

    @Test
    fun aSubscriberGeneratesAGiftLinkThatAReaderWithoutAccessOpens() {
        logInTheSubscriberThroughTheApp()
        val activity = AppLauncher.start("https://www.news.example/wirtschaft/zinsen-bleiben-tief-id301.html")

        activity.findViewById<View>(R.id.articleGiftButton).performClick()
        AppLauncher.idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppLauncher.visibleTexts(sheet).containsAll(listOf("5 von 5 Geschenk-Links übrig", "Du kannst jeden Monat 5 Artikel verschenken.")))
        AppLauncher.tap(sheet, "Artikel verschenken")

        assertTrue("4 von 5 Geschenk-Links übrig" in AppLauncher.visibleTexts(sheet))
        // The app's share sheet opens with the gift link.
        val shared = AppLauncher.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        val link = shared.single { it.contains("id301.html?sharingPlus=") }

        GlobalContext.get().get<UserData.Repository>().logout().blockingAwait()
        GlobalContext.get().get<SubscriptionRepository>().clearSubscriptions()
        val texts = AppLauncher.visibleTexts(AppLauncher.start("https://www.news.example/wirtschaft/" + link.substringAfterLast("/")).window.decorView)
        assertTrue(texts.contains("Zinsen bleiben tief"))
        assertFalse(texts.contains("Mit Plus alles lesen"))
    }
}
