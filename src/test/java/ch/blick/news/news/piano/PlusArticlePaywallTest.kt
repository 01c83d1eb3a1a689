package ch.blick.news.news.piano

import ch.blick.news.AppLauncher
import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase
import ch.blick.news.backend.BackendServer
import ch.blick.news.subscription.domain.contracts.api.useCase.UpdateSubscriptionUseCase
import ch.blick.news.userData.UserData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

/** Job 25: a plus article of the data set shows the paywall to a reader without access, the article to a subscriber. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlusArticlePaywallTest {

    private val article = "https://www.news.example/wirtschaft/zinsen-bleiben-tief-id301.html"
    private val paywallTitle = "Mit Plus alles lesen"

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
    fun aReaderWithoutSubscriptionGetsThePaywall() {
        val texts = AppLauncher.visibleTexts(AppLauncher.start(article).window.decorView)

        assertTrue(texts.containsAll(listOf("Zinsen bleiben tief", paywallTitle)))
    }

    @Test
    fun aLoggedInSubscriberOfTheDataSetReadsTheArticle() {
        // The app's login call with the id token the backend stand-in knows, then the sync the app runs on start.
        val koin = GlobalContext.get()
        koin.get<UserData.Repository>().login("access-token", Date(), "test-id-token", null).blockingGet()
        koin.get<UpdateUserUseCase>().updateUser().andThen(koin.get<UpdateSubscriptionUseCase>().invoke()).blockingAwait()

        val texts = AppLauncher.visibleTexts(AppLauncher.start(article).window.decorView)

        assertTrue(texts.contains("Zinsen bleiben tief"))
        assertFalse(texts.contains(paywallTitle))
    }
}
