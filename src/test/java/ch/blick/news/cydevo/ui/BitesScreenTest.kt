package ch.blick.news.cydevo.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.core.view.allViews
import androidx.viewpager2.widget.ViewPager2
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A shared bite link opens the bites with the data set's short videos; the next one follows, and share sends the bite to an app. */
class BitesScreenTest : ScreenTest() {

    @Test
    fun aSharedBiteOpensTheBitesThatMoveOnAndShare() {
        AppLauncher.prepareLaunch()
        AppLauncher.framesFollowTheClock()
        // One app on the phone takes shared text.
        val chat = ComponentName("org.example.chat", "org.example.chat.ShareActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(chat)
            addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("text/plain")
            })
        }

        val activity = AppLauncher.start("https://www.news.example/#bid=vid-2")
        AppLauncher.settle(activity)
        val root = activity.window.decorView
        AppLauncher.tap(root, "Verstanden")
        assertTrue(AppLauncher.visibleTexts(root).toString(), AppLauncher.visibleTexts(root).containsAll(listOf("Sturm über Bern", "Mehr dazu")))

        root.allViews.filterIsInstance<ViewPager2>().single().currentItem = 1
        AppLauncher.idle()
        val texts = AppLauncher.visibleTexts(root)
        // The next bite is the first recommended article with a video.
        assertTrue(texts.toString(), "Zürich und Basel trennen sich remis" in texts && "Sturm über Bern" !in texts)

        root.allViews.single { it.id == R.id.cydeVoControlsShareImage && it.isShown }.performClick()
        AppLauncher.idle()
        AppLauncher.tap(ShadowDialog.getLatestDialog().window!!.decorView, "org.example.chat")
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("org.example.chat", shared.`package`)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Zürich und Basel trennen sich remis\n"))
    }
}
