package ch.blick.news.news.dossier.blu.dispatcher

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.dossier.tracking.DossierTracker
import ch.blick.news.news.dossier.ui.DossierPageFetchedEvent
import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.news.interfaces.NewsTracker
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DossierTrackingEventDispatcherTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFirstPageIsTrackedAsAPageViewAndItsNextFetchAsARefresh() {
        val koin = startAppKoin()
        val path = "/dossiers/unterwegs-in-der-schweiz/"
        val page = koin.get<NewsPageRepository>().loadPage(false, 0, path).blockingGet()
        val reloadStates = mutableListOf<Boolean>()
        val newsTracker = object : NewsTracker by koin.get<NewsTracker>() {
            override fun trackStructureChange(isPartiallyReloaded: Boolean, metadata: Metadata?) {
                reloadStates.add(isPartiallyReloaded)
            }
        }
        val dispatcher = DossierTrackingEventDispatcher(
            Schedulers.trampoline(),
            Observable.empty(),
            object : MetadataProvider {
                override fun getMetadata() = page.metadata
            },
            path,
            DossierTracker(koin.get(), newsTracker)
        )

        dispatcher.subscribeViewModelEvents(Observable.just(DossierPageFetchedEvent(page), DossierPageFetchedEvent(page)))

        assertEquals(listOf(false, true), reloadStates)
    }
}
