package ch.blick.news.news.ui.bottomnavigation

import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import ch.blick.news.news.container.ui.NewsContainerActivity
import androidx.core.view.allViews
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Job 4: the container's bottom navigation opens the video section, which lists the articles that have a video. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BottomNavigationTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun theVideoTabOpensTheVideoSection() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("") as NewsContainerActivity
        val navigation = activity.window.decorView.allViews.filterIsInstance<NewsBottomNavigationView>().first { it.isShown }

        navigation.selectedItemId = NewsBottomNavigationView.itemIdVideo
        AppLauncher.idle()

        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Zürich und Basel trennen sich remis", "Unwetter legt Bahnverkehr lahm")))
    }
}
