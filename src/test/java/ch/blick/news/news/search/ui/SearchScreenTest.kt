package ch.blick.news.news.search.ui

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Job 16: a query typed in the menu's search field opens the search screen with the matching articles, which open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchScreenTest {

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    @Test
    fun aQueryFromTheMenuListsItsArticlesWhichOpen() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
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
        assertEquals(ArticleFragment::class.java, activity.supportFragmentManager.fragments.last().javaClass)
    }
}
