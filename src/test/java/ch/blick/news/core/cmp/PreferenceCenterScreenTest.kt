package ch.blick.news.core.cmp

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** Settings' "Datenschutz" opens the consent preference centre; a purpose switched off and saved is denied. */
class PreferenceCenterScreenTest : ScreenTest() {

    @Test
    fun aPurposeSwitchedOffInThePreferenceCentreIsSavedAsDenied() {
        AppLauncher.prepareLaunch()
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
