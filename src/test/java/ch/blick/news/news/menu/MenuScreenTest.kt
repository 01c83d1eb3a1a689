package ch.blick.news.news.menu

import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.menu.ui.MenuFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Job 12: the menu path opens the menu in the news container, with the skeleton's menu items. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MenuScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun theMenuPathShowsTheMenuWithTheSkeletonsSections() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("https://www.news.example/menu") as NewsContainerActivity

        assertTrue(activity.supportFragmentManager.fragments.any { it is MenuFragment })
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).containsAll(listOf("News", "Wirtschaft")))
    }
}
