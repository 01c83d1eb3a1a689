package ch.blick.news.news.menu

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.menu.ui.MenuFragment
import ch.blick.news.news.section.ui.SectionFragment
import ch.blick.news.topic.ui.TopicFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The menu path opens the menu in the news container, with the skeleton's menu items, which open their pages. */
class MenuScreenTest : ScreenTest() {

    @Test
    fun theMenuPathShowsTheMenuWithTheSkeletonsSections() {
        val menu = openMenu()

        assertTrue(AppLauncher.visibleTexts(menu.requireView()).containsAll(listOf("News", "Wirtschaft")))
    }

    @Test
    fun tappingAnItemOpensItsSection() {
        val menu = openMenu()

        AppLauncher.tap(menu.requireView(), "Sport")

        val section = menu.parentFragmentManager.fragments.last()
        assertTrue(section is SectionFragment)
        assertTrue(AppLauncher.visibleTexts(section.requireView()).contains("Zürich und Basel trennen sich remis"))
    }

    /** The expanded item's child links to a topic, whose page shows its header, the title widget and articles. */
    @Test
    fun anItemsIconShowsItsChildrenWhoseTopicLinkOpensTheTopicPage() {
        val menu = openMenu()
        val sportRow = menu.requireView().allViews.first { it.isShown && it is TextView && it.text == "Sport" }.parent as View
        assertFalse(AppLauncher.visibleTexts(menu.requireView()).contains("Super League"))

        assertTrue(sportRow.findViewById<View>(R.id.menuImageIcon).performClick())
        AppLauncher.idle()
        AppLauncher.tap(menu.requireView(), "Super League")

        val topic = menu.parentFragmentManager.fragments.last()
        assertTrue(topic is TopicFragment)
        val texts = AppLauncher.visibleTexts(topic.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Super League", "Neueste", "Zürich und Basel trennen sich remis")))
    }

    private fun openMenu(): MenuFragment {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/menu") as NewsContainerActivity
        return activity.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().single()
    }
}
