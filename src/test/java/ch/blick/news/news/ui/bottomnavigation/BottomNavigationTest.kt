package ch.blick.news.news.ui.bottomnavigation

import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.news.container.ui.NewsContainerActivity
import androidx.core.view.allViews
import org.junit.Assert.assertTrue
import org.junit.Test

/** The container's bottom navigation opens the video section, which lists the articles that have a video. */
class BottomNavigationTest : ScreenTest() {

    @Test
    fun theVideoTabOpensTheVideoSection() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("") as NewsContainerActivity
        val navigation = activity.window.decorView.allViews.filterIsInstance<NewsBottomNavigationView>().first { it.isShown }

        navigation.selectedItemId = NewsBottomNavigationView.itemIdVideo
        AppLauncher.idle()

        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Zürich und Basel trennen sich remis", "Unwetter legt Bahnverkehr lahm")))
    }
}
