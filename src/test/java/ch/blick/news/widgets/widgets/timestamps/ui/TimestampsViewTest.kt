package ch.blick.news.widgets.widgets.timestamps.ui

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.widgets.domain.entity.TimestampsModel
import ch.blick.news.widgets.domain.entity.common.DateModel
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimestampsViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eachLineShowsItsOwnDateUnderItsOwnLabel() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.TIMESTAMPS) as TimestampsView
        parent.addView(widget.itemView)
        widget.bind(WidgetViewModelFactory().createViewModel(
            TimestampsModel(null, null, DateModel("YYYY-MM-DD", "2025-01-12"), DateModel("YYYY-MM-DD", "2025-01-14")),
            PublishSubject.create()
        ))

        fun text(id: Int) = widget.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("Publiziert: 12.01.2025", text(R.id.published).substringBefore(","))
        assertEquals("Aktualisiert: 14.01.2025", text(R.id.updated).substringBefore(","))
    }
}
