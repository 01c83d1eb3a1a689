package ch.blick.news.news.article

import android.view.View
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase
import ch.blick.news.backend.BackendServer
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.userData.UserData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Job 15: a logged-in subscriber of the data set generates a gift link on a plus article. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GiftLinkScreenTest {

    @Before
    fun setUp() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun aSubscriberGeneratesAGiftLinkFromThePlusArticle() {
        // The app's login call with the id token the backend stand-in knows, then the sync the app runs on start.
        val koin = GlobalContext.get()
        koin.get<UserData.Repository>().login("access-token", Date(), "test-id-token", null).blockingGet()
        koin.get<UpdateUserUseCase>().updateUser().andThen(koin.get<UpdateSubscriptionUseCase>().invoke()).blockingAwait()
        val activity = AppLauncher.start("https://www.news.example/wirtschaft/zinsen-bleiben-tief-id301.html")

        activity.findViewById<View>(R.id.articleGiftButton).performClick()
        AppLauncher.idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppLauncher.visibleTexts(sheet).containsAll(listOf("5 von 5 Geschenk-Links übrig", "Du kannst jeden Monat 5 Artikel verschenken.")))
        AppLauncher.tap(sheet, "Artikel verschenken")

        assertTrue("4 von 5 Geschenk-Links übrig" in AppLauncher.visibleTexts(sheet))
        // The app's share sheet opens with the gift link.
        val shared = AppLauncher.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shared.toString(), shared.any { it.contains("id301.html?sharingPlus=") })
    }
}
