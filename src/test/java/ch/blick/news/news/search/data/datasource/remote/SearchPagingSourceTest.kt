package ch.blick.news.news.search.data.datasource.remote

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.search.data.SearchRepository
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPagingSourceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun searchesTheCurrentQueryAtTheSearchServiceAndReadsTheTeasers() {
        val koin = startAppKoin()
        val source = SearchPagingSource(koin.get(named("computationScheduler")), BehaviorSubject.createDefault("Bern"), koin.get<SearchRepository>())

        val result = source.load(false, source.getInitialPageKey()).blockingGet()

        assertEquals(listOf("202", "103", "102"), result.item.teaserListItemModels.map { it.articleId })
        assertEquals(3, result.item.totalElements)
        assertNull(result.nextPageKey)
    }

    @Test
    fun aSearchWithoutHitsGivesAnEmptyLastPage() {
        val koin = startAppKoin()
        val source = SearchPagingSource(koin.get(named("computationScheduler")), BehaviorSubject.createDefault("Zeppelin"), koin.get<SearchRepository>())

        val result = source.load(false, source.getInitialPageKey()).blockingGet()

        assertTrue(result.item.teaserListItemModels.isEmpty())
        assertNull(result.nextPageKey)
    }
}
