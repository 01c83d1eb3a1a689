package ch.blick.news

import ch.blick.news.backend.BackendServer
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.ui.onboarding.OnboardingActivity
import ch.blick.news.ui.versionupgrade.VersionUpgradeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The app's start (jobs 1–4), a deep link and a too-old app version, through the start command's own steps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
        System.clearProperty(AppLauncher.DATA_PROPERTY)
    }

    @Test
    fun aFirstRunGoesFromTheSplashToTheOnboardingWelcome() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        val activity = AppLauncher.start("")
        assertEquals(OnboardingActivity::class.java, activity.javaClass)
    }

    @Test
    fun withOnboardingDoneTheSplashOpensTheNewsContainerWithTheHomePage() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("")
        assertEquals(NewsContainerActivity::class.java, activity.javaClass)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("Zinsen bleiben tief"))
    }

    @Test
    fun withOnboardingDoneADeepLinkOpensTheNewsContainerAtItsPath() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("https://www.news.example/news/")
        assertEquals(NewsContainerActivity::class.java, activity.javaClass)
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.contains("Neue Brücke über die Aare eröffnet"))
        assertFalse(texts.contains("Zinsen bleiben tief"))
    }

    @Test
    fun anAppOlderThanTheBackendsMinimumVersionShowsTheVersionUpgradeScreen() {
        AppLauncher.startBackend(minimumAppVersion = "99.0.0")
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("")
        assertEquals(VersionUpgradeActivity::class.java, activity.javaClass)
    }
}
