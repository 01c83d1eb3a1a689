package ch.blick.news.cydevo.ui.ui

import android.app.Application
import android.content.Context
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.base.event.Event
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.pager.Pager
import ch.blick.news.base.pager.PagingSource
import ch.blick.news.base.preference.Preference
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoNavigator
import ch.blick.news.cydevo.ui.controller.CydeVoController
import ch.blick.news.cydevo.ui.ui.bite.player.CydeVoPlayerViewModel
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndBackClickEvent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CydeVoViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theControllerNoLongerHandlesTheBitesEventsOnceTheScreenIsClosed() {
        val koin = startAppKoinWithoutBackend()
        val events = PublishSubject.create<Event>()
        val navigator = object : CydeVoNavigator {
            override fun navigateToLink(link: Link) = Unit
            override fun navigateHome() = Unit
            override fun navigateBack() = Unit
            override fun openApplication(applicationPackageName: String, message: String) = Unit
        }
        val controller = CydeVoController(
            koin.get(), Schedulers.trampoline(), koin.get(), events, CydeVoMetadata(null, null, null), navigator,
        )
        val pagingSource = object : PagingSource<List<CydeVoBiteModel>, Int> {
            override fun load(forceRefresh: Boolean, pageKey: Int) = Single.never<PagingSource.LoadResult<List<CydeVoBiteModel>, Int>>()
            override fun getInitialPageKey() = 0
        }
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("bites", Context.MODE_PRIVATE)
        val viewModel = CydeVoViewModel(
            controller, koin.get(), koin.get(), Schedulers.trampoline(), events, navigator,
            Pager(Schedulers.trampoline(), pagingSource), CydeVoPlayerViewModel(Schedulers.trampoline()),
            Preference(preferences), null, koin.get(), koin.get(), null,
        )
        val actions = mutableListOf<CydeVoController.Action>()
        controller.actions.subscribe { actions += it }
        viewModel.onResume()
        actions.clear()

        viewModel.onCloseScope()
        events.onNext(CydeVoEndBackClickEvent)

        assertEquals(emptyList<CydeVoController.Action>(), actions)
    }
}
