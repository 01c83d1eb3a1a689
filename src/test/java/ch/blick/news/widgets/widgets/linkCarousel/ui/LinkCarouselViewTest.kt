package ch.blick.news.widgets.widgets.linkCarousel.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.base.extensions.toLink
import ch.blick.news.image.model.ImageModel
import ch.blick.news.widgets.domain.entity.LinkCarouselModel
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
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
class LinkCarouselViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTilePartlyHiddenAtTheEndStillLetsTheCarouselScrollRight() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.LINK_CAROUSEL) as LinkCarouselView
        parent.addView(widget.itemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        fun tile(title: String) = LinkCarouselModel.Tile(
            ImageModel(null, null, emptyMap(), "https://www.news.example/img/$title.jpg".toLink(), null),
            "https://www.news.example/$title/".toLink(),
            title
        )
        val viewModel = WidgetViewModelFactory().createViewModel(
            LinkCarouselModel(null, null, true, null, null, listOf(tile("news"), tile("sport")), "Mehr Blick"),
            PublishSubject.create()
        ) as LinkCarouselViewModel
        widget.bind(viewModel)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Dragged halfway: the first tile is cut off at the left edge, the last one at the right edge.
        val recyclerView = widget.itemView.findViewById<RecyclerView>(R.id.recyclerViewLinks)
        recyclerView.scrollBy(recyclerView.width / 2, 0)
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.getCanScrollRightStream().test().assertValue(true)
    }
}
