package ch.blick.news.news.blu.controller.ralrafen

import android.app.Application
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.base.event.Event
import ch.blick.news.base.ui.Color
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.RalraFenBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RalraFenControllerTest {

    private class BlockViewModel(block: Block?) : WidgetViewModel {
        override val model: WidgetModel = object : WidgetModel() {
            override val block: Block? = block
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun noScrollToTopButtonShowsWhenTheInsertedWidgetsHoldNoRalraFenWidget() {
        val koin = startAppKoinWithoutBackend()
        val controller = koin.get<RalraFenController> { parametersOf(PublishSubject.create<Event>(), object : MetadataProvider {}) }
        val actions = mutableListOf<RalraFenController.Action>()
        controller.getActions().subscribe { actions += it }
        val events = PublishSubject.create<RecyclerViewEvent>()
        controller.subscribeToRecyclerViewEvents(events)
        // The live ticker's top sits above the first visible position; only a plain widget further down is inserted.
        val top = BlockViewModel(RalraFenBlock.Top(Color.Int(0), "live-1"))
        val inserted = BlockViewModel(null)
        val widgets = listOf(top, BlockViewModel(null), BlockViewModel(null), inserted)

        events.onNext(WidgetRecyclerView.WidgetsInsertedEvent(2, listOf(inserted), widgets))

        assertEquals(emptyList<RalraFenController.Action>(), actions)
    }
}
