package ch.blick.news.widgets.widgets.carousel.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.widgets.domain.entity.CarouselModel
import ch.blick.news.widgets.domain.entity.ListicleTitleModel
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import io.reactivex.subjects.PublishSubject
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anItemShownInTheCarouselIsReportedAsAttached() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.CAROUSEL) as CarouselView
        parent.addView(widget.itemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        val events = PublishSubject.create<WidgetEvent>()
        val attachStates = events.ofType(CarouselItemAttachStateChangedEvent::class.java).map { it.isAttached }.test()

        widget.bind(WidgetViewModelFactory().createViewModel(
            CarouselModel(null, null, listOf(ListicleTitleModel(null, null, "1", "Erster Punkt")), null, null),
            events
        ))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        attachStates.assertValues(true)
    }
}
