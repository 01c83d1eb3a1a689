package ch.blick.news.news.article

import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.R
import ch.blick.news.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * An article page shows its recommendations (under their header) and the most-commented list,
 * its AI summary and questions, and a tapped question's answer.
 */
@Config(qualifiers = "h3000dp")
class ArticleWidgetsScreenTest : ScreenTest() {

    @Test
    fun theArticleShowsRecommendationsMostCommentedAndTheAiWidgets() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/news/stadtrat-beschliesst-neues-velonetz-id101.html")
        val page = activity.window.decorView

        val texts = AppLauncher.visibleTexts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("Das könnte dich auch interessieren", "Gemeinden sparen bei der Beleuchtung",
            "Meistkommentiert", "Das Wichtigste in Kürze", "Das Netz kostet 200 Millionen Franken.")))
        assertEquals(5, page.allViews.count { it.id == R.id.top_list_item_title && it.isShown })

        val question = "Worum geht es – Stadtrat beschliesst neues Velonetz?"
        page.allViews.filterIsInstance<TextView>().first { it.text.toString() == question }.performClick()
        AppLauncher.idle()

        // The answer, built from the article's lead and text, replaces the list of questions.
        val answered = AppLauncher.visibleTexts(page)
        assertTrue(answered.toString(), answered.contains(question) && "Wer ist betroffen – Stadtrat beschliesst neues Velonetz?" !in answered)
        assertTrue(answered.toString(), answered.any { it.contains("Velowege") && it.contains("Der Stadtrat hat am Mittwoch") })
    }
}
