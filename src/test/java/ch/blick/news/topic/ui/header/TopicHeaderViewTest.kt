package ch.blick.news.topic.ui.header

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicHeaderViewTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSecondLayoutWithASponsorReplacesTheSponsorShownBefore() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val header = TopicHeaderView(activity)
        fun layout(sponsorText: String) = TopicHeaderView.Layout(
            backgroundImageSource = null,
            logoImageSource = null,
            sponsor = TopicHeaderView.Layout.Sponsor(null, null, {}, sponsorText),
            subtitle = "Fussball",
            title = "Super League",
            toolbar = TopicHeaderView.Layout.Toolbar({}, {}),
        )

        header.setLayout(layout("Präsentiert von A"))
        header.setLayout(layout("Präsentiert von B"))

        val sponsorTexts = header.allViews.filter { it.id == R.id.sponsor_text }.map { (it as TextView).text.toString() }
        assertEquals(listOf("Präsentiert von B"), sponsorTexts.toList())
    }
}
