package ch.blick.news.news.search.ui

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A query typed in the menu's search field opens the search screen with the matching articles, which open. */
class SearchScreenTest : ScreenTest() {

    @Test
    fun aQueryFromTheMenuListsItsArticlesWhichOpen() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/menu") as NewsContainerActivity
        val input = activity.window.decorView.allViews.filterIsInstance<EditText>().first { it.isShown }

        input.setText("Bern")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppLauncher.idle()

        val search = activity.supportFragmentManager.fragments.last()
        assertTrue(search is SearchFragment)
        val texts = AppLauncher.visibleTexts(search.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("3 Resultate", "Bern gewinnt das Spitzenspiel", "Neue Brücke über die Aare eröffnet")))
        AppLauncher.tap(search.requireView(), "Neue Brücke über die Aare eröffnet")
        // The click reaches navigation through background schedulers; on a busy machine it can take longer than one idle.
        repeat(10) { if (activity.supportFragmentManager.fragments.last() !is ArticleFragment) AppLauncher.idle() }
        assertEquals(ArticleFragment::class.java, activity.supportFragmentManager.fragments.last().javaClass)
    }
}
