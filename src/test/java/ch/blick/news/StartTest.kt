package ch.blick.news

import ch.blick.news.backend.BackendServer
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The app's start (jobs 1–4) through the start command's own steps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun aFirstRunGoesFromTheSplashToTheOnboardingWelcome() {
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        val activity = AppLauncher.start("")
        assertEquals(OnboardingActivity::class.java, activity.javaClass)
    }

    @Test
    fun withOnboardingDoneTheSplashOpensTheNewsContainerWithTheHomePage() {
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("")
        assertEquals(NewsContainerActivity::class.java, activity.javaClass)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("Zinsen bleiben tief"))
    }
}
