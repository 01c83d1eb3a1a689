package ch.blick.news.tallelin

import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.tallelin.ui.TallelinFragment
import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Job 22: the reader-report path opens the report screen in the news container, at its content step. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReaderReportScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun theReportPathOpensTheReportScreenAtItsContentStep() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("https://www.news.example/tallelin/") as NewsContainerActivity

        val report = activity.supportFragmentManager.fragments.filterIsInstance<TallelinFragment>().single()
        assertTrue(report.childFragmentManager.fragments.any { it is StoryContentFragment })
    }
}
