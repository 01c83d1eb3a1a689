package ch.blick.news.browser

import android.os.Looper
import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import ch.blick.news.base.interfaces.Link
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.interfaces.NavigationController
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Job 17: a link outside the app's hosts opens in the in-app browser, from the news container. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InAppBrowserTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun anOutsideLinkOpensTheInAppBrowserTitledWithItsHost() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("") as NewsContainerActivity

        activity.scope.get<NavigationController>()
            .goToLink(link = Link.HttpUrl("https://www.weather.example/today".toHttpUrl()), metadata = null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is InAppBrowserWebViewFragment })
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("weather.example"))
    }
}
