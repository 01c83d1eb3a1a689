package ch.blick.news.news.commenting.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.backend.completeWebSignIn
import ch.blick.news.backend.installBrowser
import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An article's discussion, its pages and answers; writing asks for the login, then comments and answers are listed. */
class CommentingScreenTest : ScreenTest() {

    private lateinit var activity: Activity

    @Before
    fun openTheArticlesComments() {
        AppLauncher.prepareLaunch()
        installBrowser()
        activity = AppLauncher.start("https://www.news.example/news/stadtrat-beschliesst-neues-velonetz-id101.html")
        openComments()
    }

    @Test
    fun theDiscussionShowsAnswersAndLoadsItsNextPage() {
        val texts = textsOfAllRows()

        assertTrue(texts.containsAll(listOf("Wann beginnen die Bauarbeiten?", "Laut Stadtrat im Frühling.", "Danke für die Info!")))
        assertTrue("the second page", "Endlich! Die Velowege in der Innenstadt sind seit Jahren zu schmal." in texts)
    }

    @Test
    fun writingAsksForTheLoginThenACommentAndAnAnswerAreListed() {
        tap(text("Melde dich an, um zu kommentieren"))
        completeWebSignIn(activity)
        assertTrue(texts().containsAll(listOf("Du kommentierst als", "Anna Muster")))

        tap(text("Du kommentierst als"))
        text("Senden").performClick()
        // The snackbar shows for a moment: the looper runs only a little past the server's answer.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertTrue("Dein Kommentar konnte nicht gesendet werden." in texts())
        AppLauncher.idle()

        views().first { it is EditText && it.isShown }.let { (it as EditText).setText("Ein neuer Kommentar") }
        tap(text("Senden"))
        reopen()
        tap(views().first { it.id == ch.blick.news.R.id.icon_comment && it.isShown })
        tap(scrollTo("Du antwortest als"))
        views().last { it is EditText && it.isShown }.let { (it as EditText).setText("Meine Antwort") }
        tap(text("Senden"))
        reopen()

        assertTrue(textsOfAllRows().containsAll(listOf("Ein neuer Kommentar", "Meine Antwort")))
    }

    /** Sending an answer to a comment that has none yet removes that comment's answer input. */
    @Test
    fun anAnswerToACommentWithoutAnswersClosesItsInput() {
        tap(text("Melde dich an, um zu kommentieren"))
        completeWebSignIn(activity)
        tap(views().first { it.id == ch.blick.news.R.id.icon_comment && it.isShown })
        tap(scrollTo("Du antwortest als"))
        views().last { it is EditText && it.isShown }.let { (it as EditText).setText("Meine Antwort") }
        tap(text("Senden"))

        assertTrue(views().none { it is TextView && it.isShown && it.text.toString() == "Du antwortest als" })
    }

    private fun openComments() = tap(views().first { it is TextView && it.isShown && it.text.matches(Regex("\\d+")) })

    private fun reopen() {
        activity.onBackPressed()
        AppLauncher.idle()
        openComments()
    }

    /** The texts of every row, scrolling the list to its end (which also loads the next page). */
    private fun textsOfAllRows(): Set<String> {
        val list = views().first { it is CommentingRecyclerView } as RecyclerView
        val texts = mutableSetOf<String>()
        var position = 0
        while (position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            AppLauncher.idle()
            texts += AppLauncher.visibleTexts(list)
        }
        return texts
    }

    /** Scrolls the list down until a row shows [text]; that text's view. */
    private fun scrollTo(text: String): View {
        val list = views().first { it is CommentingRecyclerView } as RecyclerView
        var position = 0
        while (views().none { it is TextView && it.isShown && it.text.toString() == text }) {
            list.scrollToPosition(position++)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return text(text)
    }

    private fun tap(view: View) = AppLauncher.tap(view)
    private fun views() = activity.window.decorView.allViews
    private fun texts() = AppLauncher.visibleTexts(activity.window.decorView)
    private fun text(text: String) = views().last { it is TextView && it.isShown && it.text.toString() == text }
}
