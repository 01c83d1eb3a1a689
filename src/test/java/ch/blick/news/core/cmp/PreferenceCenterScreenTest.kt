package ch.blick.news.core.cmp

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Job 38: settings' "Datenschutz" opens the consent preference centre; a purpose switched off and saved is denied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PreferenceCenterScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun aPurposeSwitchedOffInThePreferenceCentreIsSavedAsDenied() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
        val activity = AppLauncher.start("https://www.news.example/news/")
        val root = activity.window.decorView
        root.allViews.first { it.tag == "ToolbarUserIconTag" && it.isShown }.performClick()
        AppLauncher.idle()
        AppLauncher.tap(root, "Datenschutz")

        val dialog = ShadowDialog.getLatestDialog()
        val centre = dialog.window!!.decorView
        val performance = centre.allViews.filterIsInstance<SwitchCompat>().single { it.text == "C0002" }
        assertTrue(performance.isChecked)
        performance.performClick()
        AppLauncher.tap(centre, "Speichern")

        assertFalse(dialog.isShowing)
        val repository = GlobalContext.get().get<CmpRepository>()
        assertEquals(listOf(true, false), listOf(repository.isNecessaryConsentGranted(), repository.isPerformanceConsentGranted()))
    }
}
