package ch.blick.news.settings.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import ch.blick.news.backend.completeWebSignIn
import ch.blick.news.backend.installBrowser
import ch.blick.news.blickUiComponents.toggle.SwitchView
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.settings.domain.contract.dependency.SettingsRepository
import ch.blick.news.settings.domain.entity.Settings
import ch.blick.news.userData.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** The toolbar's user icon opens the settings; login, theme, start screen, push settings, my teams, logout. */
class SettingsScreenTest : ScreenTest() {

    private lateinit var activity: Activity

    @Before
    fun openSettingsFromTheUserIcon() {
        AppLauncher.prepareLaunch()
        installBrowser()
        activity = AppLauncher.start("https://www.news.example/news/")
        tap(views().first { it.tag == "ToolbarUserIconTag" && it.isShown })
    }

    @Test
    fun loginShowsTheUserThemeAndStartScreenReadBackAndLogoutClearsTheUser() {
        assertTrue(texts().containsAll(listOf("Einstellungen", "Push-Mitteilungen", "Startseite", "Darstellung", "Anmelden")))

        tap(text("Anmelden"))
        completeWebSignIn(activity)
        assertTrue(texts().containsAll(listOf("Anna Muster", "Meine Teams", "Abmelden")))

        choose("Darstellung", "Dunkel")
        // AppCompat recreates the activity in the dark theme, and the settings open again in it.
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it is NewsContainerActivity }
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        choose("Startseite", "Sport")
        assertEquals(Settings.Theme.DARK to Settings.StartScreen.SPORT, GlobalContext.get().get<SettingsRepository>().settings.let { it.theme to it.startScreen })
        assertTrue(texts().containsAll(listOf("Dunkel", "Sport")))

        tap(text("Abmelden"))
        completeWebSignIn(activity)
        assertNull(GlobalContext.get().get<UserData.Repository>().getUser())
        assertTrue("Anmelden" in texts())
    }

    @Test
    fun myTeamsListsTheFollowedTeamsAndTheLabelledButtonUnfollows() {
        tap(text("Anmelden"))
        completeWebSignIn(activity)
        tap(text("Meine Teams"))
        assertTrue(texts().containsAll(listOf("FC Zürich", "SC Bern")))

        tap(views().first { it.id == R.id.topic_entity_follow_image && it.isShown })
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.window!!.decorView.allViews.first { it is TextView && it.text == "Nicht mehr folgen" })

        assertFalse("FC Zürich" in texts())
        assertTrue("SC Bern" in texts())
    }

    @Test
    fun pushSettingsStoreTheirSwitches() {
        tap(text("Push-Mitteilungen"))
        assertTrue(texts().containsAll(listOf("Eilmeldungen", "Fussball", "Politik", "People")))
        assertFalse(switch("Politik").isChecked)

        tap(text("Politik"))
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        AppLauncher.idle()
        tap(text("Push-Mitteilungen"))

        assertTrue(texts().toString(), switch("Politik").isChecked)
        assertFalse(switch("Wirtschaft").isChecked)
    }

    @Test
    fun theVersionTappedFiveTimesOpensTheDebugScreen() {
        val buildInfo = views().first { it.id == R.id.settings_build_info_item && it.isShown }
        repeat(5) {
            val now = SystemClock.uptimeMillis()
            buildInfo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            buildInfo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        AppLauncher.idle()

        assertTrue((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("DebugFragment") != null)
    }

    private fun switch(title: String) = views().filterIsInstance<SwitchView>().last { it.isShown && it.title == title }

    private fun choose(row: String, option: String) {
        tap(text(row))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.allViews.first { it is TextView && it.text == option }.performClick()
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    private fun tap(view: View) = AppLauncher.tap(view)
    private fun views() = activity.window.decorView.allViews
    private fun texts() = AppLauncher.visibleTexts(activity.window.decorView)
    private fun text(text: String) = views().last { it is TextView && it.isShown && it.text.toString() == text }
}
