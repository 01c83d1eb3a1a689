package ch.blick.news.widgets.widgets.ralrafen.loadmore.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.base.ui.Color
import ch.blick.news.widgets.domain.entity.ralrafen.RalraFenLoadMoreModel
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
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
class RalraFenLoadMoreViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theButtonShowsWhileIdleAndTheSpinnerWhileLoading() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.CUE_LIVE_LOAD_MORE) as RalraFenLoadMoreView
        parent.addView(widget.itemView)
        val events = PublishSubject.create<WidgetEvent>()
        val impressions = events.ofType(RalraFenLoadMoreImpressionEvent::class.java).test()
        val viewModel = WidgetViewModelFactory().createViewModel(
            RalraFenLoadMoreModel(Color.Res(R.color.text_accent), 5, null, "live-1", null),
            events
        ) as RalraFenLoadMoreViewModel
        widget.bind(viewModel)
        widget.onAttached()

        // Pairs of (button shown, spinner shown)
        fun shown(): Pair<Boolean, Boolean> {
            shadowOf(Looper.getMainLooper()).idle()
            return widget.itemView.findViewById<View>(R.id.ralra_fen_load_more_material_button).isVisible to
                widget.itemView.findViewById<View>(R.id.ralra_fen_load_more_loading_indicator_view).isVisible
        }
        assertEquals(true to false, shown())
        impressions.assertValueCount(1)
        viewModel.showLoading()
        assertEquals(false to true, shown())
        viewModel.hideLoading()
        assertEquals(true to false, shown())
    }
}
