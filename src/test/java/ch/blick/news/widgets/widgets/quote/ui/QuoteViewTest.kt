package ch.blick.news.widgets.widgets.quote.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.widgets.domain.entity.QuoteModel
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuoteViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theQuoteStandsBetweenItsMarksAboveItsSource() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.QUOTE) as QuoteView
        parent.addView(widget.itemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        widget.bind(WidgetViewModelFactory().createViewModel(
            QuoteModel(null, null, "Stadträtin", "Wir machen die Stadt sicherer."),
            PublishSubject.create()
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val texts = widget.itemView.allViews.filterIsInstance<TextView>().filter { it.isShown }.sortedBy { it.top }
        assertEquals(listOf("«", "Wir machen die Stadt sicherer.", "»", "Stadträtin"), texts.map { it.text.toString() }.toList())
    }
}
